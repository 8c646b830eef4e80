#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to <aar dir> and puts its classes in target/classes (Maven has no classpath entry for an AAR;
# androidx.test:monitor stays out, it is for the tests only). Makes R for the app, for the nikads and nikssmanager2 libraries and for each AAR package (same ids), and the
# resource package that Robolectric reads, with Debian's aapt (apt-get install aapt android-framework-res).
# Arguments: <unpacked AARs> <R sources out> <target dir>
set -euo pipefail
aar=$1 gen=$2 out=$3
for f in "$aar"/*.aar; do
    d=${f%.aar}
    if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "$f" classes.jar AndroidManifest.xml res); fi
done
res=() assets=() pkgs=sollebex.nikunj.nikads:sollebex.nikunj.nikssmanager2
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
for d in "$aar"/*/; do
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$p" ]; then pkgs+=":$p"; fi
done
mkdir -p "$out/classes"
for d in "$aar"/*/; do
    n=$(basename "$d")
    case "$n" in androidx.test.monitor) continue ;; esac
    if [ ! -e "$out/classes/.aar-$n" ]; then
        (cd "$out/classes" && jar xf "$d/classes.jar" && rm -rf META-INF && touch ".aar-$n")
    fi
done
mkdir -p "$gen" "$out/robolectric-config/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk \
    "${assets[@]}" -F "$out/resources.ap_"
cat > "$out/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.example.intex_pc.galleryapp
PROPS
