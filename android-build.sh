#!/usr/bin/env bash
# Android build step (run by Maven before compile): puts each AAR's classes on the classpath,
# links the library and app resources with Debian's aapt2 into one resource APK with final R classes,
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/res-flat $T/generated-sources/r
packages=com.brivivan.qzf.paytypesdk
res=()
for file in $T/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar=$T/aar/$name/
  if [ ! -d "$aar" ]; then
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d $T/classes
    done
  fi
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    [ -f $T/res-flat/$name.zip ] || aapt2 compile --dir "${aar}res" -o $T/res-flat/$name.zip
    res+=(-R $T/res-flat/$name.zip)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
rm -f $T/res-flat/app.zip
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
  res+=(-R $T/res-flat/app.zip)
fi
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay "${res[@]}" -A src/main/assets \
  --java $T/generated-sources/r --extra-packages "$packages" -o $T/resources.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.kx.virgin
PROPS
