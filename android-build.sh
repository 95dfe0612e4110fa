#!/bin/bash
# Android build step, run by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin has copied every AAR dependency into target/aar/. It
#  1. unpacks each AAR and puts its classes.jar (+ libs/*.jar) into target/classes, so javac,
#     kotlinc and surefire see them (Maven never puts an AAR on a class path); dagger-android-support
#     2.x still names android.support.* classes, so such jars are first jetified with jarjar;
#  2. compiles the app's res/ plus every AAR's res/ with aapt against the API 29 framework into
#     target/resources.ap_, and writes R.java for the app package and each library package
#     (plus any package given as an argument, e.g. for library sources kept in src/main/java);
#  3. writes com/android/tools/test_config.properties, which makes Robolectric use that binary
#     resource APK and the manifest.
set -euo pipefail
B=$(cd "$(dirname "$0")" && pwd); T=${BUILD_DIR:-$B/target}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$B/src/main/AndroidManifest.xml")
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
cat > "$T/jetify.rules" <<'RULES'
rule android.support.v4.app.Fragment androidx.fragment.app.Fragment
rule android.support.v4.app.FragmentActivity androidx.fragment.app.FragmentActivity
rule android.support.v4.app.DialogFragment androidx.fragment.app.DialogFragment
rule android.support.v7.app.AppCompatActivity androidx.appcompat.app.AppCompatActivity
rule android.support.v7.app.AppCompatDialogFragment androidx.appcompat.app.AppCompatDialogFragment
rule android.support.annotation.** androidx.annotation.@1
RULES

res=(); pkgs=("$@")
for f in "$T"/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -q "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if [ "$(unzip -p "$j" | grep -ac 'android/support/v4/app/Fragment\|android/support/v7/app/')" != 0 ]; then
      java -jar "$T/tools/jarjar.jar" process "$T/jetify.rules" "$j" "$j.jetified.jar"
      j=$j.jetified.jar
    fi
    unzip -qo "$j" -d "$T/classes"
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
  fi
done

assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
