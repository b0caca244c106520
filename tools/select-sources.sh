#!/usr/bin/env bash
# Copies (as hard links) src/main/java and the stand-ins of stubs/ to target/main-sources, leaving
# out every file that left-out.txt names (first field of each line; '#' starts a comment). Both
# compilers read target/main-sources, so the build compiles every first-commit file but those in
# the list.
# Usage: select-sources.sh BASEDIR
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$BASE/target/main-sources
rm -rf "$OUT"; mkdir -p "$OUT"
cp -al "$BASE/src/main/java/." "$OUT/"
if [ -d "$BASE/stubs" ]; then cp -al "$BASE/stubs/." "$OUT/"; fi
n=0
while read -r path _; do
  case "$path" in ''|'#'*) continue ;; esac
  rm -f "$OUT/${path#src/main/java/}"; n=$((n + 1))
done < "$BASE/left-out.txt"
echo "select-sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files, $n left out (left-out.txt)"
