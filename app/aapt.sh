#!/usr/bin/env bash
# Resource step of the build (run by Maven in generate-sources): packages src/main's manifest, res
# and assets together with the libraries' res into one resources apk, writes R.java for the app and
# for each library whose classes read their own R, and tells Robolectric where the apk and the
# manifest are (com/android/tools/test_config.properties on the test class path).
# Usage: aapt.sh TOP_DIR DEPS_TARGET_DIR APP_TARGET_DIR
set -euo pipefail
top=$1 deps=$2 out=$3
res=(-S "$top/src/main/res")
extra=()
while IFS=$'\t' read -r pkg dir has_r; do
  res+=(-S "$dir")
  [ "$has_r" = 1 ] && extra+=("$pkg")
done < "$deps/aar-packages.txt"
mkdir -p "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" "${res[@]}" -A "$top/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" 2>&1 | { grep -v "nothing matches overlay" || true; }
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=ru.jalvetix.mobile
PROPS
