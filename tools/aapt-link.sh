#!/bin/bash
# Link app resources + all library resources into one resource APK for Robolectric, generate R.java for the
# app package and (same ids) for every library package, and write Robolectric's test_config.properties.
# usage: aapt-link.sh APP_DIR LIB_RES_DIR(android-libs/target/res-compiled)
set -euo pipefail
app=$1; libres=$2; t=$app/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/res-app" "$t/generated-sources/r"; mkdir -p "$t/res-app" "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"
aapt2 compile --dir "$app/../src/main/res" -o "$t/res-app/app.flata"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$app/../src/main/AndroidManifest.xml" | head -1)
R=(); P=()
while read -r p f; do [ -n "$p" ] || continue; R+=(-R "$f"); [ "$p" = "$pkg" ] || P+=("$p"); done < "$libres/libs.txt"
aapt2 link -o "$t/app-res.apk" -I "$fw" --manifest "$app/../src/main/AndroidManifest.xml" \
  --auto-add-overlay "${R[@]}" -R "$t/res-app/app.flata" \
  --java "$t/generated-sources/r" --output-text-symbols "$t/R.txt" \
  --min-sdk-version 24 --target-sdk-version 34 --no-version-vectors
python3 "$(dirname "$0")/gen-lib-r.py" "$t/R.txt" "$libres/../aars" "$libres/libs.txt" "$t/generated-sources/r" "$pkg"
cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app-res.apk
android_merged_manifest=$app/../src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
echo "aapt2: linked $(( ${#R[@]} / 2 )) libraries"
