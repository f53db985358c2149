#!/bin/bash
# Called by Maven (generate-sources) from the project directory:
#   aapt.sh <main AAR files, ':'-separated> <test-only AAR files, ':'-separated> [build dir]
# Unpacks every AAR under target/aar/, puts the classes of main AARs into target/classes and of
# test AARs into target/test-classes, runs aapt on the app's res/ plus the AARs' res/, and writes
# the Robolectric build-system config.
set -euo pipefail
T=${3:-target}
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
S=(-S src/main/res) P=()
unpack() { # $1 = AAR list, $2 = classes dir, $3 = 1 to add its res/ and R package to aapt
  local f d pkg
  IFS=: read -ra files <<< "$1"
  for f in "${files[@]}"; do
    [ -n "$f" ] || continue
    d="$T/aar/$(basename "$f" .aar)"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    [ "$3" = 1 ] || continue
    [ -d "$d/res" ] && S+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    # An R class is generated only for libraries whose own classes refer to it.
    unzip -p "$d/classes.jar" | grep -aF "${pkg//.//}/R\$" > /dev/null && P+=("$pkg")
  done
  return 0
}
unpack "$1" "$T/classes" 1
P+=(com.star.masklibrary)
unpack "${2:-}" "$T/test-classes" 0
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.pelrelix.studyabroad
PROPS
