#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): puts the classes of the AARs that
# maven-dependency-plugin copied into target/aars on the class path, and has Debian's aapt
# make R and the resources package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-x
res=() pkgs=()
for kind in main test; do
  out=$t/classes; [[ $kind == test ]] && out=$t/test-classes
  for aar in $t/aars/$kind/*.aar; do
    x=$t/aar-x/$(basename "$aar" .aar)
    rm -rf "$x" && mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qq -o "$jar" -d $out
    done
    [[ $kind == test ]] && continue
    [[ -d $x/res && -n $(ls -A "$x/res") ]] && res+=(-S "$x/res")
    if [[ -s $x/R.txt ]]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.example.aspiration_pc11.videoplayer
EOF
