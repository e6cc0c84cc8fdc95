#!/usr/bin/env bash
# Unpacks the aars' classes, then makes R and the resource apk.
set -e
cd "$(dirname "$0")/target"
mkdir -p test-classes/com/android/tools generated-sources/r
for f in aar/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  case $d in */monitor|*/espresso-*) out=test-classes ;; *) out=classes ;; esac
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $out
done
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.recyclerview:android.support.compat \
  -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res -S aar/recyclerview-v7/res \
  -S aar/support-compat/res -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/resources.ap_ \
  $(dirname $PWD)/src/main/AndroidManifest.xml > test-classes/com/android/tools/test_config.properties
