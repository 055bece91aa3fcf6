#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies copied to target/aars
# (classes into target/classes, androidx.test classes into target/test-aar-classes) and runs Debian's
# aapt (v1) over the app's and the libraries' resources to make the R classes and target/resources.ap_,
# then writes the config that tells Robolectric where the manifest and the resource package are.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars
work=$target/aar-unpacked
framework=/usr/share/android-framework-res/framework-res.apk

if [ ! -f "$work/.done" ]; then
    rm -rf "$work" "$target/test-aar-classes"
    mkdir -p "$work" "$target/classes" "$target/test-aar-classes"
    for aar in "$aars"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$work/$name
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        dest=$target/classes
        case $name in androidx.test*) dest=$target/test-aar-classes ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 fixes: bare <id> elements and format= on android: attributes
            find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
        fi
    done
    # every @+id the libraries use, declared once so that aapt v1 links them
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$work"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u || true)
    mkdir -p "$work/ids/res/values"
    {
        echo '<?xml version="1.0" encoding="utf-8"?>'
        echo '<resources>'
        for id in $ids; do echo "    <item type=\"id\" name=\"$id\"/>"; done
        echo '</resources>'
    } > "$work/ids/res/values/ids.xml"
    touch "$work/.done"
fi

# the libraries whose classes read their own R class
res_args=()
packages=()
for dir in "$work"/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -f "$dir/AndroidManifest.xml" ] || continue
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | sed -E 's/package="(.*)"/\1/')
    path=${pkg//./\/}
    if [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" 2>/dev/null | grep -ac "$path/R\\$")" != 0 ]; then
        packages+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res_args[@]}" \
    -A "$root/src/main/assets" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"

mkdir -p "$target/test-config/com/android/tools"
cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
EOF
