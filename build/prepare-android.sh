#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class path, res/ for aapt), then links the
# manifest, src/main/res, the AARs' res/ and src/main/assets with Debian's aapt into R classes and the
# resources apk that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
B=${1:-target}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$B/aar" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"
resdirs=() packages=(com.instacart.library)
while IFS= read -r aar; do
  name=$(echo "${aar#$B/aars/}" | tr '/' '_')
  dir="$B/aar/${name%.aar}"
  out="$B/classes"; case "$aar" in */androidx/test/*) out="$B/test-classes";; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar")
    done
  fi
  case "$aar" in */androidx/*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(find "$(cd "$B" && pwd)/aars" -name '*.aar' | sort)
assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$ROOT/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$B" && pwd)/resources.ap_
android_custom_package=com.instacart.instashopper.v2
PROPS
