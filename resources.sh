#!/usr/bin/env bash
# Build step run by pom.xml: unpacks the AARs that Maven copied to TARGET/aar, puts their classes
# on the class path (TARGET/classes), and compiles the app's and the AARs' resources with Debian's
# aapt into TARGET/resources.ap_ and R classes in TARGET/generated-sources/r.
# Usage: resources.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")" && pwd)
gen=$target/generated-sources/r
rm -rf "$target/aar-x" "$gen"
mkdir -p "$target/aar-x" "$gen" "$target/classes/META-INF"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-x/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
    # Kotlin reads extension functions through META-INF/*.kotlin_module; names clash across AARs.
    for module in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
      unzip -p "$jar" "$module" > "$target/classes/META-INF/$name-$(basename "$module")"
    done
  done
  if [ -d "$dir/res" ]; then
    # Three forms that aapt v1 rejects: <id/> tags in values, a format on an android: attr, and
    # @id/ references to ids that no other file defines.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
# These two R classes are committed in src/main/java with the ids the code was built with.
rm -f "$gen/com/daltadex/lnkbio/R.java" "$gen/androidx/cardview/R.java"
