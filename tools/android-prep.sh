#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Called by exec-maven-plugin in phase
# generate-sources, after maven-dependency-plugin copied every AAR/apklib dependency into
# target/aars/main (compile/runtime scope) and target/aars/test (test scope).
#   0. explodes each .aar/.apklib into a folder of the same name;
#   1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (main) or
#      target/test-classes (test scope, e.g. androidx.test:monitor); copies each apklib's src/
#      into target/generated-sources/apklib (compiled by Maven with the app);
#   2. runs aapt over src/main/res plus every library's res/: R.java with final constants for the
#      app package and for every library package, and target/resources.ap_ (compiled resources);
#   3. writes com/android/tools/test_config.properties so that Robolectric loads that apk.
# Usage: android-prep.sh <project basedir> <build directory>
set -euo pipefail
base=$1
out=$2
app_pkg=cn.vallefen.www.huaxiakangjia
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

unjar() { # unjar <zip> <dir>   (jar from the JDK: no unzip needed)
  mkdir -p "$2"
  (cd "$2" && jar xf "$1")
}
manifest_package() {
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'
}

# 0. explode
for a in "$out"/aars/*/*.aar "$out"/aars/*/*.apklib; do
  [ -f "$a" ] || continue
  d=${a%.*}
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; unjar "$a" "$d"
done

# 1. classes and library sources
apksrc=$out/generated-sources/apklib
rm -rf "$apksrc"; mkdir -p "$apksrc"
for scope in main test; do
  dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
  for d in "$out"/aars/$scope/*/; do
    [ -d "$d" ] || continue
    if [ -f "$d/classes.jar" ]; then unjar "$d/classes.jar" "$dest"; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unjar "$j" "$dest"; fi
    done
    if [ $scope = main ] && [ -d "$d/src" ]; then cp -r "$d/src/." "$apksrc/"; fi
  done
done
rm -rf "$out/classes/META-INF" "$out/test-classes/META-INF"

# 2. resources: the app's res first (it wins), then each library's, and the app's assets; an R class for each library
#    package that has resources (AARs list theirs in R.txt, apklibs ship res/)
gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$out"/aars/main/*/; do
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] || [ -d "$d/src" ]; then
    pkg=$(manifest_package "$d/AndroidManifest.xml")
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" -A "$base/src/main/assets" -I "$framework" \
  -J "$gen" "${extra[@]}" -F "$out/resources.ap_"
# aapt also writes Manifest.java for the JPush permission; the tree has its own (same constant)
rm -f "$gen/cn/vallefen/www/huaxiakangjia/Manifest.java"

# 3. Robolectric's build-system properties
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
EOF
