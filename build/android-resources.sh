#!/usr/bin/env bash
# Unpacks every AAR dependency (classes onto target/classes, res for aapt), then runs aapt once to make
# com.starmedia.lava.R, every library's R class and the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AARS=$T/aars
mkdir -p "$AARS" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! cmp -s "$T/aars.txt" "$AARS/.stamp" 2>/dev/null; then
  rm -rf "$AARS"/*
  tr ':' '\n' < "$T/aars.txt" | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$AARS/$name"
    [ -f "$AARS/$name/classes.jar" ] && unzip -qo "$AARS/$name/classes.jar" -d "$T/classes"
    for jar in "$AARS/$name"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
    # resources for API 31 and later name framework attrs that the API 29 framework lacks
    rm -rf "$AARS/$name"/res/*-v3[1-9]
    if [ -d "$AARS/$name/res/values" ]; then
      # aapt v1 shims: <id name=".."/>, formats on android: attrs inside declare-styleable
      find "$AARS/$name/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    fi
  done
  cp "$T/aars.txt" "$AARS/.stamp"
fi

args=()
[ -d src/main/assets ] && args+=(-A src/main/assets)
pkgs=()
for dir in "$AARS"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.starmedia.lava
PROPS
