#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies left in BUILD/aars (their classes onto the class path,
# their res/ to aapt) and makes R for the app and for each library package with Debian's aapt.
set -euo pipefail
build=$1
rm -rf "$build/aar" "$build/generated-sources/r"
mkdir -p "$build/aar" "$build/classes" "$build/test-libs" "$build/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for f in "$build"/aars/*.aar; do
    name=$(basename "$f" .aar)
    dir="$build/aar/$name"
    unzip -qo "$f" -d "$dir"
    out="$build/classes"
    case "$name" in androidx.test.*) out="$build/test-libs" ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$build/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$build/resources.ap_"
