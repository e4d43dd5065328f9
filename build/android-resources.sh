#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AAR dependencies, puts their classes on the
# class path (target/classes, test AARs into target/test-classes) and links the app's and the AARs' resources
# with Debian's aapt into R classes and target/resources.ap_, which Robolectric loads through test_config.properties.
set -euo pipefail
app_package=$1
extra=$2
fw=/usr/share/android-framework-res/framework-res.apk
res_args=()
for kind in main test; do
  classes=target/classes
  [ "$kind" = test ] && classes=target/test-classes
  mkdir -p "$classes"
  for aar in target/aars/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=target/aar/$(basename "$aar" .aar)
    if [ ! -f "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
      done
      # aapt v1 does not know aapt2's <id name="x"/> shorthand
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
      fi
      touch "$dir/.unpacked"
    fi
    [ "$kind" = main ] || continue
    # The old support library is there only for the classes that AndPermission names; its resources
    # are androidx's under the same names.
    case "$(basename "$dir")" in support-*-28.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
  done
done
assets=src/main/assets
[ -d "$assets" ] || { assets=target/no-assets; mkdir -p "$assets"; }
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$assets" -I "$fw" -J target/generated-sources/r --custom-package "$app_package" \
  --extra-packages "$extra" -F target/resources.ap_ --output-text-symbols target
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$app_package
PROPS
