#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): links the app's resources with every AAR's through Debian's aapt v1,
# writes the app's R and an R for each library package, puts the AARs' classes on the class path and tells
# Robolectric where the linked resources are. Argument: the framework-res.apk to link against.
set -euo pipefail
FRAMEWORK=$1
T=target
APP=com.welnetix.gallery
rm -rf $T/aar $T/res $T/generated-sources/r
mkdir -p $T/aar $T/res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
LIBRES=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  jar=$dir/classes.jar
  [[ $name == com.rengwuxian.materialedittext.* ]] && jar=$T/jarjar/materialedittext.jar
  for j in "$jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qq -o "$j" -d $T/classes || [ $? -eq 1 ]; }  # 1: a warning, such as an empty jar
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # written for aapt2: ids as items, no format on framework attributes inside a styleable, no forward "@id/"
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    [[ $name == com.makeramen.* ]] && echo '<resources><attr name="riv_corner_radius" format="dimension"/></resources>' \
      > "$dir/res/values/riv_attrs.xml"
    LIBRES+=(-S "$dir/res")
  fi
done

# aapt v1 knows no res/navigation: the graphs go to xml/ under their navigation names
cp -r src/main/res/. $T/res/
if [ -d $T/res/navigation ]; then
  mkdir -p $T/res/xml
  for f in $T/res/navigation/*.xml; do
    n=$(basename "$f" .xml)
    mv "$f" $T/res/xml/
    echo "<resources><item type=\"navigation\" name=\"$n\">@xml/$n</item></resources>" > $T/res/values/navigation_$n.xml
  done
  rmdir $T/res/navigation
fi

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S $T/res "${LIBRES[@]}" -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T

# Library R classes extend the app's, so their fields are the app's constants
R=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
types=$(grep -o 'public static class [a-z_]*' "$R" | awk '{print $4}')
for manifest in $T/aar/*/AndroidManifest.xml; do
  pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
  [ -z "$pkg" ] || [ "$pkg" = "$APP" ] && continue
  out=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$out"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$out/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
PROPS
