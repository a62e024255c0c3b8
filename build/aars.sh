#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars: classes into target/classes (test
# libraries into target/test-classes), resources beside them; then aapt makes R for the app and
# every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/aar-res $t/generated-sources/r $t/test-classes/com/android/tools
res_args=()
packages=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    out=$t/classes
    case "$name" in androidx.test*) out=$t/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
  fi
  case "$name" in androidx.test*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# R of the app's own library packages, which their sources import
packages+=(in.srain.cube com.easemob.easeui com.zallalio.flowlayout)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
  -J $t/generated-sources/r -F $t/resources.ap_
# R is compiled on its own: the committed R.java in the sources stays out of the main compile.
find $t/generated-sources/r -name '*.java' > $t/r-sources.txt
javac -nowarn --release 8 -encoding UTF-8 -d $t/classes @$t/r-sources.txt
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zallalio.ayb
PROPS
