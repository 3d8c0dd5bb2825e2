#!/usr/bin/env bash
# Turns the Android libraries (AARs) into what a plain Maven build can use (run by pom.xml, from aar/):
# - each AAR's classes.jar and libs/*.jar unpacked into target/classes (the class folder app/ compiles against),
#   the old android.support references of ahbottomnavigation, picasso and calligraphy rewritten to androidx;
# - R for com.brareto.beepbeep, pickup.sa and every library, and target/resources.ap_, by Debian's aapt;
# - target/kotlin-android-extensions.jar: the synthetic-views compiler plugin relocated for the unshaded compiler;
# - com/android/tools/test_config.properties, which tells Robolectric the manifest and the resource apk.
set -euo pipefail
cd "$(dirname "$0")"
root=$(cd .. && pwd)
t=$PWD/target
if [ -f "$t/resources.ap_" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/assets" "$root/src/main/AndroidManifest.xml" \
     "$t/aars" "$PWD/prep.sh" -newer "$t/resources.ap_" | head -1)" ]; then exit 0; fi   # up to date
rm -rf "$t/unpacked" "$t/generated-sources/r" && mkdir -p "$t/unpacked" "$t/generated-sources/r" "$t/classes"
jarjar() { java -cp "$t/tools/*" org.pantsbuild.jarjar.Main process "$1" "$2" "$3"; }

cat > "$t/support.rules" <<'RULES'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.design.widget.CoordinatorLayout** androidx.coordinatorlayout.widget.CoordinatorLayout@1
rule android.support.design.widget.FloatingActionButton** com.google.android.material.floatingactionbutton.FloatingActionButton@1
rule android.support.design.widget.Snackbar** com.google.android.material.snackbar.Snackbar@1
rule android.support.design.widget.TabLayout** com.google.android.material.tabs.TabLayout@1
rule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat
rule android.support.v4.graphics.drawable.DrawableCompat androidx.core.graphics.drawable.DrawableCompat
rule android.support.v4.view.ViewPager** androidx.viewpager.widget.ViewPager@1
rule android.support.v4.view.animation.** androidx.interpolator.view.animation.@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v7.content.res.** androidx.appcompat.content.res.@1
rule android.support.v7.widget.** androidx.appcompat.widget.@1
rule android.support.media.ExifInterface androidx.exifinterface.media.ExifInterface
RULES

res_args=() packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir="$t/unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    case $name in
      ahbottomnavigation-*|picasso-*|calligraphy-*) jarjar "$t/support.rules" "$dir/classes.jar" "$dir/classes-androidx.jar"
                                                    mv "$dir/classes-androidx.jar" "$dir/classes.jar" ;;
    esac
    unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' > /dev/null
  fi
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$t/classes" -x 'META-INF/*' > /dev/null; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "pickup.sa:${packages[*]}")
assets=() && [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --extra-packages "$extra"

echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$t/kae.rules"
jarjar "$t/kae.rules" "$(ls "$t"/tools/kotlin-android-extensions-*.jar)" "$t/kotlin-android-extensions.jar"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.brareto.beepbeep
PROPS
