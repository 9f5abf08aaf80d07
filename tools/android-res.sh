#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Inputs: target/aar-main.path and
# target/aar-test.path, written by maven-dependency-plugin:build-classpath
# (includeTypes=aar): ':'-separated absolute paths of the AARs in ~/.m2, in Maven's
# class-path order. For each AAR it
#   - unzips it to target/aar/NN-<artifactId>-<version>/
#   - unzips classes.jar (+ libs/*.jar) into target/classes (compile/runtime AARs)
#     or target/test-classes (test-only AARs such as androidx.test:monitor),
#     because Maven never puts an .aar on a class path;
# then runs Debian's aapt (v1) once over src/main/res + every AAR's res to write
#   - target/generated-sources/r/**/R.java for the app and each library package
#   - target/resources.ap_ (compiled resources + manifest) for Robolectric
# and writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "${1:-.}"
T=target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/robolectric/com/android/tools

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found: apt-get install unzip" >&2; exit 1; }

rm -rf "$T/aar" "$GEN" "$CFG"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$GEN" "$CFG"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(pkg_of "$MANIFEST")
R_PKG=com.alvefen.wakeup   # the code's R package (aapt --custom-package), not the application id

read_path() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi; }
mapfile -t MAIN_AARS < <(read_path "$T/aar-main.path")
mapfile -t TEST_AARS < <(read_path "$T/aar-test.path")

RES_ARGS=(-S src/main/res)   # first -S wins on duplicates: app, then AARs in Maven order
ASSET_ARGS=()
if [ -d src/main/assets ]; then ASSET_ARGS+=(-A src/main/assets); fi
PKGS=()
n=0
unpack() {  # $1 = aar path, $2 = where its classes go
  local aar=$1 dest=$2 dir jar p
  n=$((n + 1))
  dir=$T/aar/$(printf '%02d' "$n")-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
  p=$(pkg_of "$dir/AndroidManifest.xml")
  if [ -n "$p" ] && [ "$p" != "$R_PKG" ]; then PKGS+=("$p"); fi
}
declare -A IS_MAIN=()
for aar in ${MAIN_AARS[@]+"${MAIN_AARS[@]}"}; do IS_MAIN[$aar]=1; unpack "$aar" "$T/classes"; done
for aar in ${TEST_AARS[@]+"${TEST_AARS[@]}"}; do
  [ -n "${IS_MAIN[$aar]:-}" ] && continue   # the test list also holds the main AARs
  unpack "$aar" "$T/test-classes"
done
EXTRA=$(printf '%s\n' ${PKGS[@]+"${PKGS[@]}"} | awk 'NF && !seen[$0]++' | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" ${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"} \
  -I "$FRAMEWORK_RES" --custom-package "$R_PKG" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" -F "$T/resources.ap_"

ABS=$(pwd)
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$ABS/$MANIFEST
android_resource_apk=$ABS/$T/resources.ap_
android_custom_package=$R_PKG
PROPS
