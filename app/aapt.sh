#!/bin/sh
# The resource step: aapt 1 packs src/main/res with the AARs' res into app.ap_, writes the R classes
# of the libraries into the sources to compile (the app's own R classes are the committed ones, so
# aapt's com/torberix/navi/R.java is left out), and writes Robolectric's test_config.properties.
# Usage: aapt.sh <project root> <build folder>
set -e
root=$1
target=$2
manifest=$root/src/main/AndroidManifest.xml
[ -f "$manifest" ] || exit 0

gen=$target/aapt-gen
rm -rf "$gen"
mkdir -p "$gen"

set -- -S "$root/src/main/res"
packages=
for d in "$root"/aars/target/aar/*/; do
    [ -d "$d/res" ] && set -- "$@" -S "$d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && packages=${packages:+$packages:}$p
done
[ -d "$root/src/main/assets" ] && set -- "$@" -A "$root/src/main/assets"

aapt package -f -m --auto-add-overlay -M "$manifest" "$@" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/app.ap_" --extra-packages "$packages"

cd "$gen"
find . -name R.java ! -path './com/torberix/navi/*' -exec cp --parents {} "$target/src" \;

config=$target/test-config/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$manifest
android_merged_assets=$root/src/main/assets
android_custom_package=com.torberix.navi
PROPS
