#!/usr/bin/env bash
# Usage: tools/auto-services.sh <classes dir>
# Writes META-INF/services/<interface> for every compiled class annotated @AutoService(<interface>),
# as the auto-service annotation processor would (Kotlin classes are not seen by javac's processors).
classes="$1"
services="$classes/META-INF/services"
tmp=$(mktemp)
grep -rl --include='*.class' 'com/google/auto/service/AutoService' "$classes" | while read -r file; do
  cls=$(realpath --relative-to="$classes" "$file" | sed 's/\.class$//; s#/#.#g')
  javap -v "$file" | awk -v cls="$cls" '
    /com\.google\.auto\.service\.AutoService\(/ { on = 1; next }
    on && /value=\[/ { gsub(/.*value=\[|\].*/, ""); n = split($0, types, ","); for (i = 1; i <= n; i++) { t = types[i]; gsub(/^ *class L|;.*$/, "", t); gsub(/\//, ".", t); print t " " cls } on = 0 }'
done | sort -u > "$tmp"
if [ -s "$tmp" ]; then
  mkdir -p "$services"
  cut -d' ' -f1 "$tmp" | sort -u | while read -r service; do
    awk -v s="$service" '$1 == s { print $2 }' "$tmp" > "$services/$service"
  done
fi
rm -f "$tmp"
