#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each Android library (AAR) that the pom copied to
# target/aar, merges its classes.jar into target/classes, and runs Debian's aapt over the app's res/
# and the libraries' res/ to make the R classes and the resource package that Robolectric loads.
set -euo pipefail
T=$1
ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
UNPACKED=$T/aar-unpacked
mkdir -p "$UNPACKED" "$T/classes" "$T/generated-sources/r" "$T/robolectric-config/com/android/tools"

for f in "$T"/aar/*.aar; do
  n=$(basename "$f" .aar)
  d=$UNPACKED/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
    touch "$d/.done"
  fi
done

# Resource folders: the app's first (the leftmost wins), then dependents before their dependencies.
RES=(-S "$ROOT/src/main/res")
for pre in material flexbox glide appcompat-; do
  for d in "$UNPACKED"/$pre*; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
done
for d in "$UNPACKED"/*; do
  case $(basename "$d") in material*|flexbox*|glide*|appcompat-*|core-1*) continue;; esac
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
for d in "$UNPACKED"/core-1*; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done

PKGS=com.ixleria.sdk
for m in "$UNPACKED"/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done

ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")

aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.tallenix
PROPS
