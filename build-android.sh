#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root:
#   build-android.sh GEN_DIR CLASSES_DIR TEST_CLASSES_DIR PENDING_IGNORE
# 1) copies src/main/java, stubs/ and src/test/java to GEN minus the paths in build/pending.txt
#    (all of them when PENDING_IGNORE is true)
# 2) unpacks the AARs that dependency:copy put in GEN/aar; their classes.jar (+ libs/*.jar) go to CLASSES
# 3) runs Debian's aapt: R.java for the app package and for every AAR package with resources, plus GEN/resources.ap_
set -euo pipefail
GEN=$1
CLASSES=$2        # classes of GEN/aar/*.aar are unpacked into target/classes: always on the compile and test class paths
TEST_CLASSES=$3   # classes of GEN/aar-test/*.aar go to target/test-classes
IGNORE=${4:-false}
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf "$GEN/src" "$GEN/stubs" "$GEN/r"
for d in src/main/java src/test/java stubs; do
  mkdir -p "$GEN/$d"
  if [ -d "$d" ]; then cp -a "$d/." "$GEN/$d/"; fi
done
if [ "$IGNORE" != true ] && [ -f build/pending.txt ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/pending.txt | while read -r p; do
    if [ -n "$p" ]; then rm -f "$GEN/$p"; fi
  done
fi

mkdir -p "$GEN/aar-x"
explode() {  # explode AAR_DIR CLASSES_DIR
  mkdir -p "$2/META-INF/aar-stamps"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar); x="$GEN/aar-x/$n"
    if [ ! -f "$x/.done" ]; then
      rm -rf "$x"; unzip -qo "$a" -d "$x"
      # aapt (v1) does not know aapt2's <id name="x"/> shorthand, and framework-res.apk (API 29) has no android:lStar nor the API 31 android:windowSplashScreen* attributes
      if [ -d "$x/res" ]; then
        find "$x/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
        { grep -rl 'android:windowSplashScreen' "$x/res" || true; } | xargs -r rm -f
      fi
      touch "$x/.done"
    fi
    if [ ! -f "$2/META-INF/aar-stamps/$n" ]; then   # stamp lives in the classes dir, so wiping it re-extracts
      for j in "$x/classes.jar" "$x"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
      done
      touch "$2/META-INF/aar-stamps/$n"
    fi
  done
}
explode "$GEN/aar" "$CLASSES"
explode "$GEN/aar-test" "$TEST_CLASSES"

res=(); pkgs=()
for x in "$GEN"/aar-x/*; do
  if [ -s "$x/R.txt" ] && [ -d "$x/res" ]; then
    res+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$GEN/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FW" -J "$GEN/r" -F "$GEN/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
