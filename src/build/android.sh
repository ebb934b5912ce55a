#!/usr/bin/env bash
# Android part of the Maven build (exec-maven-plugin, phase generate-sources):
#  1. explodes the AARs that maven-dependency-plugin copied to <build>/aar/files/{main,test}:
#     each into <build>/aar/{main,test}/<groupId>.<artifactId>-<version>/, and its classes.jar and
#     libs/*.jar into <build>/classes (test-only AARs: <build>/test-classes);
#  2. compiles the app's Android resources plus every AAR's res/ with Debian's aapt 10 against
#     Debian's framework-res.apk (API 29), for Robolectric's binary-resources mode.
#
#   bash src/build/android.sh <project.basedir> <project.build.directory> [<java.home>]
#
# In:  src/main/AndroidManifest.xml, src/main/res (optional), src/main/assets (optional)
# Out: <build>/generated-sources/r/**/R.java   (app package + one R per library package)
#      <build>/aapt/resources.ap_              (compiled resources.arsc + res/ + manifest)
#      <build>/test-classes/com/android/tools/test_config.properties  (for Robolectric)
#
# The R classes that src/main/java ships for androidx.cardview, androidx.drawerlayout and
# androidx.lifecycle.runtime are left out of the build (pom.xml); they are generated here like the others.
# Needs: bash, aapt + android-framework-res (Debian), sed, awk, find; unzip (else the JDK's jar).
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
JDK=${3:-${JAVA_HOME:-}}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
AARS=$OUT/aar/main
GEN=$OUT/generated-sources/r
WORK=$OUT/aapt
APK=$WORK/resources.ap_

command -v "$AAPT" >/dev/null || { echo "android.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "android.sh: $MANIFEST missing" >&2; exit 1; }

# ---- 1. explode the AARs ------------------------------------------------------------
extract() { # extract <zip> <dest dir> [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v "${UNZIP:-unzip}" >/dev/null; then
    "${UNZIP:-unzip}" -q -o "$zip" "$@" -d "$dest" 2>/dev/null || [ $? -eq 11 ]   # 11: no matching entry
  else
    local abs; abs=$(cd "$(dirname "$zip")" && pwd)/$(basename "$zip")
    [ "${1:-}" = -x ] && set --            # jar cannot exclude: take everything
    (cd "$dest" && "${JDK:+$JDK/bin/}jar" xf "$abs" "$@")
  fi
}
explode() { # explode <main|test> <class output dir>
  local kind=$1 classes=$2 aar dir
  rm -rf "$OUT/aar/$kind"; mkdir -p "$OUT/aar/$kind" "$classes"
  for aar in "$OUT/aar/files/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$OUT/aar/$kind/$(basename "$aar" .aar)
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes" -x 'META-INF/*'; fi
    done
  done
}
explode main "$OUT/classes"
explode test "$OUT/test-classes"

# AAR resources are written for aapt2; make them acceptable to aapt 1:
#  - <id name="x"/>                        -> <item type="id" name="x"/>
#  - <attr format="f" name="android:x"/>   -> <attr name="android:x"/>  (aapt 1: "already defined")
#  - "@id/x" in layouts etc.               -> "@+id/x" (aapt 1 refuses forward references)
#  - android:lStar (API 31, unknown to the API 29 framework-res): dropped; androidx.core's
#    R.styleable.ColorStateListItem_android_lStar then takes the index of ..._lStar (see below)
find "$OUT/aar/main" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
find "$OUT/aar/main" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' \
  -exec sed -i -E -e 's#"@id/#"@+id/#g' -e 's#[[:space:]]android:lStar="[^"]*"##g' {} +

# ---- 2. aapt --------------------------------------------------------------------------
rm -rf "$GEN" "$WORK"
mkdir -p "$GEN" "$WORK"

res_dirs=()     # -S arguments, highest priority first
extra_pkgs=()   # --extra-packages

[ -d "$APP_RES" ] && res_dirs+=("$APP_RES")

# One entry per unpacked AAR, in a stable order.
while IFS= read -r man; do
  dir=$(dirname "$man")
  pkg=$(grep -o 'package="[^"]*"' "$man" | head -n1 | cut -d'"' -f2)
  [ -n "$pkg" ] || continue
  has_res=0
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then has_res=1; res_dirs+=("$dir/res"); fi
  # Only libraries that have resources (or an R.txt with symbols) need an R class.
  if [ $has_res = 1 ] || [ -s "$dir/R.txt" ]; then
    extra_pkgs+=("$pkg=$dir/R.txt")
  fi
done < <(find "$AARS" -name AndroidManifest.xml -not -path '*/res/*' 2>/dev/null | LC_ALL=C sort)

args=(package -f -m --auto-add-overlay
      -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$WORK/r" -F "$APK"
      --output-text-symbols "$WORK")
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
[ -d "$APP_ASSETS" ] && args+=(-A "$APP_ASSETS")

mkdir -p "$WORK/r"
printf '%s\n' "${args[@]}" > "$WORK/aapt-args.txt"
"$AAPT" "${args[@]}" > "$WORK/aapt.log" 2>&1 || { cat "$WORK/aapt.log" >&2; echo "android.sh: aapt failed (args in $WORK/aapt-args.txt)" >&2; exit 1; }
cp -r "$WORK/r/." "$GEN/"

# Library R classes: only the symbols of each library's R.txt, numbered as in the app's R.txt.
# (aapt's own --extra-packages would copy the whole app R into every package: ~2 MB each.)
for entry in "${extra_pkgs[@]}"; do
  pkg=${entry%%=*}; rtxt=${entry#*=}
  [ -s "$rtxt" ] || rtxt=$WORK/R.txt
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    { key = $2 " " $3
      if (!(key in val) && $2 == "styleable" && $3 ~ /_android_/) {   # dropped android: attr
        alt = $3; sub(/_android_/, "_", alt); if (($2 " " alt) in val) key = $2 " " alt }
      if (!(key in val)) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, val[key]) }
    END { printf "/* generated by src/build/android.sh from R.txt */\npackage %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$WORK/R.txt" "$rtxt" > "$GEN/${pkg//.//}/R.java"
done

app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -n1 | cut -d'"' -f2)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=$APP_ASSETS
android_resource_apk=$APK
android_custom_package=$app_pkg
EOF
echo "android.sh: ${#res_dirs[@]} res dirs, R for $app_pkg + ${#extra_pkgs[@]} library packages"
