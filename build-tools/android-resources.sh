#!/usr/bin/env bash
# The Android resource step of the Maven build (generate-sources):
#  - unpacks every AAR that maven-dependency-plugin copied to target/aars, and puts its classes in
#    target/classes (material-dialogs' old support-library references rewritten to AndroidX by jarjar);
#  - compiles src/main/res with every AAR's res/ by aapt 1 into R.java (app and library packages; the
#    app's R in its namespace vn.vallatec.taxi.driver, the manifest's package being the application id)
#    and target/resources.ap_;
#    Resources in the folder given as the second argument (a build's overlay) take precedence;
#  - writes the test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
OVERLAY=${2:-}
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=$BASE/target
AAR=$T/aar
GEN=$T/generated-sources/r
mkdir -p "$AAR" "$GEN" "$T/classes" "$T/ids-res/values"

packages=()
res_dirs=()
for a in "$T"/aars/*.aar; do
    name=$(basename "$a" .aar)
    dir=$AAR/$name
    if [ ! -f "$dir/.unpacked" ] || [ "$a" -nt "$dir/.unpacked" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$a" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt 1 refuses three forms used in AndroidX values.
            find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
                -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g'
            # material-dialogs names the old support-library widgets in its layouts.
            find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i \
                -e 's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g' \
                -e 's#android\.support\.v7\.widget\.AppCompat#androidx.appcompat.widget.AppCompat#g'
        fi
        jar=$dir/classes.jar
        if [ -f "$jar" ]; then
            if [[ $name == core-0.9.6.0 ]]; then
                java -cp "$T/jarjar/*" org.pantsbuild.jarjar.Main process "$BASE/build-tools/support-to-androidx.rules" \
                    "$jar" "$dir/classes-androidx.jar"
                jar=$dir/classes-androidx.jar
            fi
            unzip -qq -o "$jar" -x 'META-INF/*' -d "$T/classes"
        fi
        for lib in "$dir"/libs/*.jar; do
            [ -f "$lib" ] && unzip -qq -o "$lib" -x 'META-INF/*' -d "$T/classes"
        done
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        packages+=("$pkg")
    fi
done

# Every id that any layout declares, declared once up front (aapt 1 refuses @id/x before its @+id/x).
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE --include='*.xml' '@\+id/[A-Za-z0-9_]+' "$BASE/src/main/res" "$AAR"/*/res | sed 's#@+id/##' | sort -u \
        | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$T/ids-res/values/ids.xml"

extra=$(printf '%s\n' "${packages[@]}" vn.weldalia.sdk | sort -u | grep -v '^vn.vallatec.taxi.driver$' | paste -sd: -)
assets=()
overlay=()
[ -n "$OVERLAY" ] && overlay=(-S "$OVERLAY")
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" \
    "${overlay[@]}" -S "$BASE/src/main/res" -S "$T/ids-res" "${res_dirs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK_RES" --custom-package vn.vallatec.taxi.driver --extra-packages "$extra" \
    -F "$T/resources.ap_"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF
