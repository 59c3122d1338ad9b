#!/usr/bin/env bash
# Unpacks the AARs that the dependency plugin copied to target/aar, puts their classes on the class
# path (Robolectric's own AARs on the test class path), and has Debian's aapt make R and the
# resource apk from the app's res and every AAR's res. Robolectric finds them through
# com/android/tools/test_config.properties.
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
cd "$target/aar"
res=()
packages=()
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case $aar in
        androidx.test*) out=$target/test-classes ;;
        *) out=$target/classes
           if [ -d "$dir/res" ]; then
               res+=(-S "$target/aar/$dir/res")
               packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
           fi ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenlelia.lcdwatchdog
PROPS
