#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt), makes R with Debian's
# aapt for the app and every AAR package, and writes Robolectric's test_config.properties.
# Run by Maven in generate-sources: build-res.sh <target dir> <framework-res.apk>
set -e
target=$1
framework=$2
base=$(cd "$(dirname "$0")" && pwd)
stamp=$(cat "$target"/aars-main.txt "$target"/aars-test.txt "$0" "$base"/src/main/AndroidManifest.xml \
    $(find "$base"/src/main/res "$base"/src/main/assets -type f 2>/dev/null | sort) | sha1sum | cut -d' ' -f1)
if [ -f "$target/res.stamp" ] && [ "$(cat "$target/res.stamp")" = "$stamp" ] && [ -d "$target/classes/androidx" ]; then
    exit 0
fi
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/test-config"
main=$(tr ':' '\n' < "$target/aars-main.txt")
packages=
resdirs=()
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
    [ -f "$aar" ] || continue
    dir="$target/aars/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    dest="$target/test-classes"
    if echo "$main" | grep -qxF "$aar"; then dest="$target/classes"; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ "$dest" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages="${packages:+$packages:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-config/com/android/tools"
cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.obdemex.video.converter.all.format.video.player
EOF
echo "$stamp" > "$target/res.stamp"
