#!/usr/bin/env bash
# Run by Maven before compiling. Maven puts nothing of an aar on the classpath, so this unpacks the
# aars that copy-dependencies left in target/aar-main and target/aar-test: their classes go into
# target/classes (those only the tests use into target/test-classes). Then Debian's aapt makes R, for
# the app and for each library that has resources, and the resources apk that Robolectric loads.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar
declare -A seen
res=()
packages=()
for aar in $t/aar-main/*/*.aar $t/aar-test/*/*.aar; do
  name=$(basename "$aar" .aar)
  [ -n "${seen[$name]:-}" ] && continue
  seen[$name]=1
  dir=$t/aar/$name
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in
    $t/aar-main/*) classes=$t/classes ;;
    *) classes=$t/test-classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ "$classes" = $t/classes ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
