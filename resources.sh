#!/usr/bin/env bash
# Unpacks each copied AAR: its classes go into the class output, its res/ to aapt.
# Then one aapt run makes R for the app and for every AAR with res, and the resource APK that Robolectric loads.
# Usage: resources.sh AAR_DIR CLASSES_DIR TARGET_DIR FRAMEWORK_RES_APK
set -eu
aars=$1 classes=$2 target=$3 framework=$4
res=() packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" "$classes"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$classes"; fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
