#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts each AAR's classes on the
# class path, links the project's and the AARs' resources with Debian's aapt into one resource
# table (one R.java per package), and tells Robolectric where that table lies.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages whose code reads R; com.branomex.album keeps its committed R.java (ids pinned in
# res/values/public.xml), so it is not named here.
APP_PACKAGES="com.dalvitro.spidualmodule:com.dalvitro.settingmodule:com.dalvitro.baselibrary:com.dalvitro.spi.base:com.dalvitro.updatemodule:com.dalvitro.window:com.dalvitro.reslibrary:com.allen.library:com.jaygoo.widget:com.zhihu.matisse"

mkdir -p "$T/classes" "$T/test-classes" "$T/aar-exploded" "$T/generated-sources/r"

# AARs that call the old support library are rewritten to AndroidX first.
JETIFY="arouter-api"

explode() { # $1 = aar; prints the exploded folder
  local d="$T/aar-exploded/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    local src="$1"
    for name in $JETIFY; do
      if [[ "$(basename "$1")" == "$name"-* ]]; then
        src="$T/aar-exploded/$(basename "$1")"
        java -cp "$T/jetifier/*" build-tools/Jetify.java "$1" "$src" >&2
      fi
    done
    unzip -q -o "$src" -d "$d"
    # aapt (v1) reads neither <id name="x"/> nor a format on an android: attr in a styleable.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g'
    fi
    touch "$d/.done"
  fi
  echo "$d"
}

packages="$APP_PACKAGES"
res_args=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d=$(explode "$aar")
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
# Test-only AARs (androidx.test:monitor) go on the test class path.
for aar in "$T"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aar/$(basename "$aar")" ] && continue
  d=$(explode "$aar")
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes"
done

# ARouter's route processor looks for the old support Fragment: jetified like arouter-api.
if [ ! -f "$T/arouter-processor/jetified/arouter-compiler.jar" ]; then
  mkdir -p "$T/arouter-processor/jetified"
  java -cp "$T/jetifier/*" build-tools/Jetify.java "$T/arouter-processor/arouter-compiler.jar" "$T/arouter-processor/jetified/arouter-compiler.jar" >&2
fi
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/app.ap_"

mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_resource_apk=$PWD/$T/app.ap_"
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.dalvitro.usbCamera"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > "$T/test-classes/com/android/tools/test_config.properties"
