#!/usr/bin/env bash
# Android build steps for a plain-Maven build; exec-maven-plugin runs it in generate-sources.
#  1. explodes every AAR that maven-dependency-plugin copied to target/aars/ and extracts its
#     classes.jar (+ libs/*.jar) into target/classes, where kotlinc, javac and surefire see them;
#  2. compiles the app's res/ and every library's res/ with aapt2 and links them (libraries as
#     overlays, app last = highest priority) against the platform framework-res.apk into
#     target/android/resources.ap_, with R.java for the app package and for every library
#     package except those whose R is kept by hand (KEEP_R); src/main/stable-ids.txt pins the
#     ids that the hand-kept R classes use;
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system API).
# Usage: android-res.sh <basedir> <builddir> <app-package>
# Needs: aapt2 (Debian package "aapt"), android-framework-res (framework-res.apk), unzip.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=${2:-$BASE/target}; mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
APP_PKG=${3:?app package}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
STABLE_IDS=$BASE/src/main/stable-ids.txt
# library packages whose R class is kept by hand under src/main/java (must not be generated)
KEEP_R=${KEEP_R:-androidx.cardview}
# overlay priority, highest first (a dependent library before the libraries it depends on);
# AARs not named here come after these, alphabetically
PRIORITY="material navigation-ui navigation-fragment navigation-runtime navigation-common appcompat
 appcompat-resources viewpager2 recyclerview fragment activity coordinatorlayout transition drawerlayout
 cardview customview vectordrawable-animated vectordrawable core"

AARS=$OUT/aars; EXP=$OUT/aars-exploded; AND=$OUT/android; GEN=$OUT/generated-sources/r
TCFG=$OUT/test-classes/com/android/tools
rm -rf "$EXP" "$AND" "$GEN"; mkdir -p "$EXP" "$AND/compiled" "$GEN" "$OUT/classes" "$TCFG"

# --- 1. explode the AARs, put their classes on the class path -----------------------------------
for aar in "$AARS"/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$EXP/$name"
  for jar in "$EXP/$name/classes.jar" "$EXP/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$OUT/classes"
  done
done

# --- 2. resources --------------------------------------------------------------------------------
ordered=()
for n in $PRIORITY; do [ -d "$EXP/$n" ] && ordered+=("$n"); done
for d in "$EXP"/*/; do
  [ -d "$d" ] || continue
  n=$(basename "$d"); [[ " ${ordered[*]:-} " == *" $n "* ]] || ordered+=("$n")
done

"$AAPT2" compile --dir "$BASE/src/main/res" -o "$AND/compiled/app.zip"
overlays=()   # lowest priority first: with -R the last definition wins
extra=()
for n in "${ordered[@]}"; do
  d=$EXP/$n
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  "$AAPT2" compile --dir "$d/res" -o "$AND/compiled/$n.zip"
  overlays=(-R "$AND/compiled/$n.zip" "${overlays[@]}")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] || continue
  [ "$pkg" = "$APP_PKG" ] && continue
  [[ " $KEEP_R " == *" $pkg "* ]] && continue
  [[ " ${extra[*]:-} " == *" $pkg "* ]] || extra+=("$pkg")
done
opt=()
[ -d "$BASE/src/main/assets" ] && opt+=(-A "$BASE/src/main/assets")
[ -f "$STABLE_IDS" ] && opt+=(--stable-ids "$STABLE_IDS")
[ ${#extra[@]} -gt 0 ] && opt+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")

cp "$BASE/src/main/AndroidManifest.xml" "$AND/AndroidManifest.xml"
set -x
"$AAPT2" link -o "$AND/resources.ap_" -I "$FRAMEWORK" --manifest "$AND/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$AND/compiled/app.zip" \
  --java "$GEN" --output-text-symbols "$AND/R.txt" "${opt[@]}"
{ set +x; } 2>/dev/null

# --- 3. Robolectric's build-system API ----------------------------------------------------------
cat > "$TCFG/test_config.properties" <<PROPS
android_merged_manifest=$AND/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$AND/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#ordered[@]} AARs, R.java for $APP_PKG + ${#extra[@]} library packages"
