#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the library AARs, builds the asset database,
# makes R and the resource apk with aapt, writes Robolectric's test config and builds the
# native Rhyme library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/assets $T/generated-sources/r $T/test-classes/com/android/tools $T/native

# 1. AARs: classes on the class path, res and assets into the aapt run
res_args=()
asset_args=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
        done
        if [ -d "$dir/res" ]; then
            # aapt (v1) reads neither the aapt2 <id/> shorthand nor attrs newer than its framework
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
                -e 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g' {} +
        fi
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && asset_args+=("$dir/assets")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
done

rm -rf $T/classes/META-INF

# 2. Assets: the app's own, the libraries', and rhyme.db made from its SQL source
rm -rf $T/assets && mkdir -p $T/assets/databases
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for a in "${asset_args[@]}"; do cp -rn "$a"/. $T/assets/; done
python3 build/make_db.py src/main/sql/rhyme.sql $T/assets/databases/rhyme.db

# 3. R and the resource apk
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -A $T/assets \
    -S src/main/res "${res_args[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_

# 4. Robolectric's view of the app
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.valleria.rhyme
EOF

# 5. The native library that Rhyme_JNI loads
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" -o $T/native/libRhyme.so src/main/jni/rhyme.c
