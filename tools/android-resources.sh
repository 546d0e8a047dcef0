#!/usr/bin/env bash
# The Android build steps Maven cannot do itself. Run by exec-maven-plugin in generate-sources, from the
# project directory, after maven-dependency-plugin has copied every AAR (all scopes) to target/aars:
#  1. unpack each AAR; put its classes.jar and libs/*.jar into target/classes, so that they are on the
#     compile and the test class path;
#  2. run aapt (v1, Debian's) once over src/main/res + every AAR's res/, against Debian's API-29
#     framework-res.apk: the app's R.java and the resource apk that Robolectric loads; then an R.java
#     for every AAR package whose code reads its R (nested classes extending the app's);
#  3. write com/android/tools/test_config.properties (read by Robolectric, binary resources mode).
# Needs: apt-get install -y aapt android-framework-res unzip
# Usage: tools/android-resources.sh <app package>
set -euo pipefail

APP_PKG="${1:?usage: $0 <app package>}"
BASE="$(pwd)"
T="$BASE/target"
AARS="$T/aars"                      # filled by maven-dependency-plugin copy-dependencies
WORK="$T/aar-unpacked"
GEN="$T/generated-sources/aapt"     # added as a source root by exec-maven-plugin <sourceRoot>
CLASSES="$T/classes"
TEST_CLASSES="$T/test-classes"
OUT="$T/android"
FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-resources.sh: '$tool' missing (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# target/aars is refilled on every build: empty it when done, so an AAR dropped from the pom or
# re-versioned does not linger there.
trap 'rm -rf "$AARS"' EXIT

# remove what the previous run unpacked into target/classes (stale classes after a version change)
if [ -f "$WORK/unpacked-files.txt" ]; then
  (cd "$CLASSES" && xargs -d '\n' rm -f < "$WORK/unpacked-files.txt") || true
fi
rm -rf "$WORK" "$GEN" "$OUT"
mkdir -p "$WORK" "$GEN" "$OUT" "$CLASSES" "$TEST_CLASSES/com/android/tools"

# Rewrite, in a copy of a res/ directory, what aapt2 accepts but aapt v1 (Android 10) does not:
#  - res/*-v30 and newer directories (material 1.6+ values-v31/color-v31 use
#    @android:color/system_neutral1_* etc.): the framework is API 29, so they go; the older variants
#    serve at run time;
#  - <attr name="android:x" format="..."/> inside a declare-styleable (constraintlayout 2.x): aapt v1
#    takes it for a redefinition ("Attribute "android:alpha" has already been defined");
#  - <id name="x"/> (lifecycle 2.3+, savedstate 1.1+): aapt v1 knows only <item type="id" name="x"/>
#    ("Found tag id where item is expected");
#  - <dimen name="x">30%</dimen> (material 1.6+): "Fraction types not allowed";
#  - <attr name="android:lStar"/> in core 1.7+'s ColorStateListItem (an API 31 attribute):
#    "unable to find attribute android:lStar"; dropped here, its R field aliased below;
#  - "@id/x" used above the "@+id/x" that declares it (forward reference; material 1.4+ layouts and
#    app layouts written for aapt2): "No resource found that matches the given name";
#  - <macro name="x">value</macro> (material 1.9+): aapt2 substitutes @macro/x at compile time.
normalize_res() {
  local r="$1" v macros
  find "$r" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
  for v in "$r"/values*/*.xml; do
    [ -f "$v" ] || continue
    sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<attr name="android:lStar" */>##g' \
      "$v"
  done
  find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  macros="$(cat "$r"/values*/*.xml 2>/dev/null | grep -o '<macro name="[^"]*">[^<]*</macro>' \
    | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' || true)"
  if [ -n "$macros" ]; then
    printf '%s\n' "$macros" > "$r.macros.sed"
    find "$r" -name '*.xml' -exec sed -i -E -f "$r.macros.sed" {} +
    sed -i -E 's#<macro name="[^"]*">[^<]*</macro>##g' "$r"/values*/*.xml
  fi
}

res_args=()
asset_args=()
extra_pkgs=()
n_aars=0
shopt -s nullglob
for aar in "$AARS"/*.aar; do
  n_aars=$((n_aars + 1))
  name="$(basename "$aar" .aar)"
  d="$WORK/$name"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$CLASSES"
    unzip -Z1 "$jar" | grep -v '/$' >> "$WORK/unpacked-files.txt" || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    normalize_res "$d/res"
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  # an AAR with a non-empty R.txt has code that reads <its package>.R at run time
  pkg="$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')"
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
    extra_pkgs+=("$pkg")
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

# the app's manifest; Gradle projects may give the package only as `namespace`: aapt v1 needs package=
MANIFEST="$OUT/AndroidManifest.xml"
cp "$BASE/src/main/AndroidManifest.xml" "$MANIFEST"
grep -q 'package="' "$MANIFEST" || sed -i "0,/<manifest/s//<manifest package=\"$APP_PKG\"/" "$MANIFEST"

app_res=()
if [ -d "$BASE/src/main/res" ]; then
  cp -r "$BASE/src/main/res" "$OUT/res"
  normalize_res "$OUT/res"
  app_res=(-S "$OUT/res")
fi
# the resources of the library stand-ins (stubs/libs/res) come after the app's
if [ -d "$BASE/stubs/libs/res" ]; then
  cp -r "$BASE/stubs/libs/res" "$OUT/stubs-res"
  app_res+=(-S "$OUT/stubs-res")
fi
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets" "${asset_args[@]}")

# The first -S wins a clash (the app's own res first); --auto-add-overlay lets the later directories
# add resources, not only override them.
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${app_res[@]}" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

# Library R classes: every nested class extends the app's, whose fields the JVM finds through the
# superclass (getstatic resolution); aapt's --extra-packages would copy the whole R into each package.
APP_R="$GEN/${APP_PKG//.//}/R.java"
sed -i -E 's/^( *)public static final class ([a-z]+) \{/\1public static class \2 {/' "$APP_R"
types="$(sed -n -E 's/^ *public static class ([a-z]+) \{.*/\1/p' "$APP_R")"
for pkg in $(printf '%s\n' "${extra_pkgs[@]}" | sort -u); do
  mkdir -p "$GEN/${pkg//.//}"
  { echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$GEN/${pkg//.//}/R.java"
done

# core 1.7+ reads R.styleable.ColorStateListItem_android_lStar, dropped above: alias it to the
# library's own app:lStar attribute (colors that set android:lStar are in the dropped -v31 dirs)
sed -i -E \
  's/^( *public static (final )?int ColorStateListItem_lStar *= *)([0-9]+);/&\n        public static final int ColorStateListItem_android_lStar = \3;/' "$APP_R"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF

echo "android-resources.sh: $n_aars AARs; R for $APP_PKG + $(printf '%s\n' "${extra_pkgs[@]}" | sort -u | grep -c .) library packages"
