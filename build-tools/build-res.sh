#!/usr/bin/env bash
# Android resource step for the Maven build (called by maven-antrun-plugin in generate-sources).
# Usage: build-res.sh <basedir>
set -euo pipefail
BASE=${1:?basedir}
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=ml.moerlin.blaulicht
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-res"

# 0. unzip the AARs copied by maven-dependency-plugin
for kind in aars test-aars; do
  rm -rf "$T/$kind"; mkdir -p "$T/$kind"
  for f in "$T/${kind%s}-files"/*.aar; do
    [ -f "$f" ] || continue
    if [ "$kind" = test-aars ] && [ -f "$T/aar-files/$(basename "$f")" ]; then continue; fi
    n=$(basename "$f" .aar); mkdir -p "$T/$kind/$n"; unzip -q -o "$f" -d "$T/$kind/$n"
  done
done

# 1. AAR classes onto the class paths: main AARs -> target/classes, test AARs -> target/test-classes
for d in "$T"/aars/*/; do
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done
done
for d in "$T"/test-aars/*/; do
  [ -d "$d" ] || continue
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done

# 2. Resource dirs of the AARs (copied, optionally patched) and their manifest packages
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
# order: higher-level libraries first (first -S wins on duplicates)
ORDERED=$(ls -d "$T"/aars/*/ | awk '{p=5} /material-/{p=1} /appcompat-/{p=2} /calligraphy|viewpump/{p=3} /fragment-|activity-/{p=4} {print p" "$0}' | sort | cut -d' ' -f2)
for d in $ORDERED; do
  d=${d%/}; name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rm -rf "$T/aar-res/$name"; cp -r "$d/res" "$T/aar-res/$name"
    RES_ARGS+=(-S "$T/aar-res/$name")
  fi
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
done
# make AAR resources linkable by aapt v1 / API 29 (drop -v30+ dirs, inline <macro>, <id> tags, android:lStar, dup attrs)
aapt dump resources "$FW" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' | sed 's#.*/##' | sort -u > "$T/fw-attrs.txt"
java "$BASE/build-tools/PatchRes.java" res "$T/aar-res" "$T/fw-attrs.txt"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# 3. aapt: R.java for app + libraries, and the resource apk Robolectric loads
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES_ARGS[@]}" \
  -A "$BASE/src/main/assets" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
set +x
java "$BASE/build-tools/PatchRes.java" r "$T/generated-sources/r"

# 4. test_config.properties for Robolectric (binary resources mode)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
