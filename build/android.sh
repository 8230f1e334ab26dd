#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): the Android side of the build that Maven lacks.
# 1. target/sources: src/main/java less the files listed in not-yet.txt (paths under src/main/java),
#    and the stand-ins in stubs/ (package folders, as under src/main/java).
# 2. Each AAR that Maven copied to target/aars: its classes (classes.jar, libs/*.jar) into
#    target/aar-classes, copied anew into target/classes, which every class path
#    holds, so that no class of a file since put on not-yet.txt stays behind there; its res/ into target/aar-res, with the few
#    rewrites that Debian's aapt (API 29) needs.
# 3. Debian's aapt: R.java for the app's package, the packages the code imports R from and each
#    AAR's package, and target/resources.ap_, the resources package that Robolectric reads, with
#    the assets of src/main/assets and the stand-in firmware images as assets/firmware.
# 4. Robolectric's test_config.properties, pointing at that package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=eu.eldenia.fishdeeper
# packages that the code imports R from, beside the app's own
R_PACKAGES="app:resources:viewbinding:authentication:app.event:marksui:eu.eldenia.features.marks:eu.eldenia.features.map:eu.eldenia.app.draw:eu.eldenia.app:commons:app.flow:app.fishing.res:app.bottomsheet:app.notification:app.resources3:app.sonar.render:app.subscriptions.depthmaps:lanmelia"

# 1. sources
rm -rf "$T/sources"
mkdir -p "$T/sources"
cp -r src/main/java/. "$T/sources/"
if [ -f not-yet.txt ]; then
  (cd "$T/sources" && grep -v '^#' ../../not-yet.txt | grep -v '^$' | xargs -r rm -f)
fi
[ -d stubs ] && cp -r stubs/. "$T/sources/"

# 2. AARs
mkdir -p "$T/aar-classes" "$T/aar-x" "$T/aar-res"
extra=""
for aar in "$T"/aars/*/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  x="$T/aar-x/$name"
  if [ ! -f "$x/.unpacked" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      # unzip exits 11 when an excluded name is not in the jar
      [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$T/aar-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
        'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]; }
    done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      rm -rf "$T/aar-res/$name"; cp -r "$x/res" "$T/aar-res/$name"
      python3 build/fix-aar-res.py "$T/aar-res/$name"
    fi
    touch "$x/.unpacked"
  fi
  if [ -s "$x/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done

rm -rf "$T/classes"
# javac's plugin deletes the class files that its last run wrote before it compiles again; with
# target/classes made anew, that list could name a class that kotlinc has just written
rm -rf "$T/maven-status/maven-compiler-plugin"
cp -r "$T/aar-classes" "$T/classes"

# 3. aapt
res_args=(-S src/main/res)
for d in "$T"/aar-res/*/; do [ -d "$d" ] && res_args+=(-S "$d"); done
# the app's assets with the stand-in sonar's firmware images (stubs/standin/sonar/firmware) as
# assets/firmware: aapt takes one assets folder
rm -rf "$T/assets"; mkdir -p "$T/assets/firmware"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
cp stubs/standin/sonar/firmware/* "$T/assets/firmware/"
asset_args=(-A "$T/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$R_PACKAGES$extra" -F "$T/resources.ap_"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar; android:lStar is newer than
# API 29, so fix-aar-res.py left the local lStar attr in its place: the field names its index
grep -rl 'ColorStateListItem_lStar = ' "$T/generated-sources/r" | xargs -r sed -i -E \
  's/^( *public static final int )ColorStateListItem_lStar = ([0-9]+);/&\n\1ColorStateListItem_android_lStar = \2;/'

# 4. Robolectric's config
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
CONF
