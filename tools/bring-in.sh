#!/usr/bin/env bash
# Usage: tools/bring-in.sh [repo dir]   (take the files to try off pending.txt first)
# Compiles the repo; every file with an error goes (back) onto pending.txt; repeats until the build passes.
# Prints the iterations; the last build log is /tmp/build-<dir name>.log
dir=$(cd "${1:-.}" && pwd)
cd "$dir"
log=/tmp/build-$(basename "$dir").log
bad=/tmp/bad-$(basename "$dir").txt
for i in $(seq 1 40); do
  mvn -B -q compile > "$log" 2>&1
  rc=$?
  grep -oE 'target/selected-src/[^:]+\.(kt|java)' "$log" | sed 's#target/selected-src/##' | sort -u > "$bad"
  n=$(wc -l < "$bad")
  echo "iter $i rc=$rc files-with-errors=$n"
  if [ $rc -eq 0 ]; then break; fi
  if [ $n -eq 0 ]; then echo "build failed without a file error:"; grep ERROR "$log" | head -20; break; fi
  cat pending.txt "$bad" | sort -u > "$bad.new"; mv "$bad.new" pending.txt
done
