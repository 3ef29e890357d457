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
# SmartRefreshLayout's classes are built against the old support library and rely on the Android
# build's jetifier: point their references at the AndroidX classes (constant-pool rewrite).
python3 - $T/classes <<'PY'
import os, struct, sys
M = [(b'android/support/annotation/', b'androidx/annotation/'),
     (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
     (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
     (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
     (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager')] + [
    (b'android/support/v4/view/' + n, b'androidx/core/view/' + n) for n in
    (b'NestedScrollingChild', b'NestedScrollingParent', b'ScrollingView', b'ViewCompat')] + [
    (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
SIZE = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
for root, _, files in os.walk(os.path.join(sys.argv[1], 'com/scwang')):
    for f in files:
        path = os.path.join(root, f)
        data = open(path, 'rb').read()
        if not f.endswith('.class') or b'android/support/' not in data:
            continue
        out, i, n = [data[:10]], 10, struct.unpack('>H', data[8:10])[0]
        k = 1
        while k < n:
            tag = data[i]
            if tag == 1:
                size = struct.unpack('>H', data[i + 1:i + 3])[0]
                text = data[i + 3:i + 3 + size]
                for old, new in M:
                    text = text.replace(old, new)
                out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
                i += 3 + size
            else:
                out.append(data[i:i + 1 + SIZE[tag]])
                i += 1 + SIZE[tag]
            k += 2 if tag in (5, 6) else 1
        out.append(data[i:])
        open(path, 'wb').write(b''.join(out))
PY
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
