#!/usr/bin/env bash
# Maven step (generate-sources): puts the AARs' classes on the class path, makes the
# resource table and every R with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
pkg=batterystatus.fingerprintlock.photohide.applock
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# The old support AARs first, so that androidx classes of the same name win.
aars=$(ls "$t"/aars/*-28.0.0.aar; ls "$t"/aars/*.aar | grep -v -- '-28\.0\.0\.aar$')
res_args=()
extra=()
for a in $aars; do
  name=$(basename "$a" .aar)
  d=$t/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
    done
    touch "$d/.done"
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$d/R.txt" ]; then extra+=("$p"); fi
  # The support libraries' res clash with androidx's: only material-dialogs' and
  # materialprogressbar's res go to aapt beside the androidx ones.
  case "$p" in
    android.support.*|android.arch.*) ;;
    *) [ -d "$d/res" ] && res_args+=(-S "$d/res") ;;
  esac
done

rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -J "$t/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$framework" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$t/resources.ap_"

# The given androidx/appcompat/R$dimen and R$drawable hold these two nested classes.
python3 - "$t/generated-sources/r/androidx/appcompat/R.java" <<'PY'
import re, sys
path = sys.argv[1]
src = open(path).read()
for name in ("dimen", "drawable"):
    src = re.sub(r"\n    public static final class %s \{.*?\n    \}\n" % name, "\n", src, flags=re.S)
open(path, "w").write(src)
PY

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
EOF
