#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by maven-antrun-plugin in generate-sources):
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aars, and puts its classes.jar
#     and libs/*.jar into target/classes, which is on every class path of the build;
#  2. compiles the AARs' and the app's resources with aapt2 and links them against Debian's
#     framework-res.apk, with src/main/assets, into target/resources.ap_ (read by Robolectric);
#  3. writes one full R class for the manifest package (nested classes made non-final) and, for each
#     other package that the code or an AAR reads R from, a small R whose nested classes extend it.
set -euo pipefail
base=$1
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
app_package=com.torlanix

mkdir -p "$t/aar" "$t/res-compiled" "$t/classes"
packages=()
overlays=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$t/res-compiled/$name.zip"
    fi
    touch "$dir/.done"
  fi
  [ -f "$t/res-compiled/$name.zip" ] && overlays+=(-R "$t/res-compiled/$name.zip")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

rm -f "$t/res-compiled/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$t/res-compiled/app.zip"
rm -rf "$t/r-full"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$framework" --manifest "$manifest" "${assets[@]}" "${overlays[@]}" -R "$t/res-compiled/app.zip" \
  --auto-add-overlay --java "$t/r-full" --output-text-symbols "$t/R.txt" -o "$t/resources.ap_"

out=$t/generated-sources/r
rm -rf "$out"
full=$out/${app_package//.//}/R.java
mkdir -p "$(dirname "$full")"
sed 's/public static final class /public static class /' "$t/r-full/${app_package//.//}/R.java" > "$full"
types=$(sed -n 's/^  public static class \([a-z_]*\) {.*/\1/p' "$full")
while read -r pkg; do
  [ -z "$pkg" ] || [ "$pkg" = "$app_package" ] && continue
  file=$out/${pkg//.//}/R.java
  mkdir -p "$(dirname "$file")"
  {
    echo "package $pkg;"
    echo
    echo "/** Resources of package $pkg: the fields of $app_package.R, which the build links once. */"
    echo "public final class R {"
    for type in $types; do
      echo "  public static final class $type extends $app_package.R.$type {}"
    done
    echo "}"
  } > "$file"
done < <({ printf '%s\n' "${packages[@]}"; cat "$base/tools/r-packages.txt"; } | sort -u)
