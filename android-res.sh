#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the AARs that Maven copied to target/aars,
# then has Debian's aapt (v1) make R.java and target/resources.ap_ for Robolectric (see BUILD.md).
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt

# 1. Each AAR into its own folder; its jars into the classes folder of its scope.
if [ ! -f $T/aar/.done ]; then
  rm -rf $T/aar
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for a in $T/aars/$scope/*.aar; do
      [ -e "$a" ] || continue
      d=$T/aar/$scope/$(basename "$a" .aar)
      mkdir -p "$d" && unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
      # The AARs' values were written for aapt2: make them readable for aapt v1.
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
          -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
          -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
      fi
    done
  done
  touch $T/aar/.done
fi

# 2. aapt v1 knows no res/navigation: the graphs become xml resources with navigation aliases.
rm -rf $T/res && cp -r src/main/res $T/res
if [ -d $T/res/navigation ]; then
  mkdir -p $T/res/xml
  {
    echo '<resources>'
    for f in $T/res/navigation/*.xml; do
      n=$(basename "$f" .xml); mv "$f" $T/res/xml/; echo "<item type=\"navigation\" name=\"$n\">@xml/$n</item>"
    done
    echo '</resources>'
  } > $T/res/values/navigation_aliases.xml
  rmdir $T/res/navigation
fi
find $T/res -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +

# 3. android:lStar (API 31) is unknown to Debian's framework-res: a one-attribute package adds it.
if [ ! -f $T/android-ext.apk ]; then
  x=$T/android-ext && mkdir -p $x/res/values
  echo '<manifest package="android"/>' > $x/AndroidManifest.xml
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
    > $x/res/values/attrs.xml
  aapt package -x -f -M $x/AndroidManifest.xml -S $x/res -I $FW -F $T/android-ext.apk
fi

# 4. R for the app and every AAR package (cardview's R is committed), and the resources apk.
args=() pkgs=()
for d in $T/aar/main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != androidx.cardview ] && pkgs+=("$p")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
    -I $T/android-ext.apk -S $T/res "${args[@]}" "${assets[@]}" -J $T/generated-sources/aapt \
    -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")" 2> $T/aapt.log; then
  grep -v 'ResourceType W' $T/aapt.log; exit 1
fi

# 5. Where Robolectric finds the manifest and the resources.
{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$T/resources.ap_"
  echo "android_custom_package=tj.easyapps.wordsearch"
} > $T/test-classes/com/android/tools/test_config.properties
