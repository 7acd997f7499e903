#!/usr/bin/env bash
# Unpacks the Android libraries (.aar) into the build and compiles the app's and the libraries' resources with aapt.
# Usage: resources.sh <build directory>
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$out/aars
gen=$out/generated-sources/r
mkdir -p "$aars" "$out/classes" "$out/test-classes/com/android/tools" "$gen" "$out/rtxt" "$base/src/main/assets"

unpack() { # aar path -> unpacked folder (named with its groupId), classes extracted into $2
  local path=$1 classes=$2 name dir
  name=$(echo "${path#*/repository/}" | sed 's|/[^/]*$||; s|/|_|g')
  dir=$aars/$name
  if [[ ! -f $dir/.done ]]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$path" -d "$dir"
    if [[ $name == com_prolificinteractive_material-calendarview_* ]]; then
      java -cp "$out/tools/*" org.pantsbuild.jarjar.Main process "$base/build/jarjar-rules.txt" "$dir/classes.jar" "$dir/classes-androidx.jar"
      mv "$dir/classes-androidx.jar" "$dir/classes.jar"
    fi
    if [[ -d $dir/res ]]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g; s|(<attr name="android:[^"]*") format="[^"]*"|\1|g; s|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [[ -f $jar ]] && unzip -qo "$jar" -d "$classes"; done
  echo "$dir"
}

main_aars=$(tr ':' '\n' < "$out/aars-main.txt")
res_args=() lib_dirs=()
for aar in $main_aars; do
  dir=$(unpack "$aar" "$out/classes")
  lib_dirs+=("$dir")
  [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
done
for aar in $(tr ':' '\n' < "$out/aars.txt"); do
  grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" "$out/test-classes" > /dev/null
done

rm -rf "$out/res-app"; cp -r "$base/src/main/res" "$out/res-app"
find "$out/res-app" -path '*/values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' {} +
find "$out/res-app" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$out/res-app" "${res_args[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --output-text-symbols "$out/rtxt" -F "$out/resources.ap_"
java "$base/build/LibraryR.java" "$out/rtxt/R.txt" "$gen" "${lib_dirs[@]}"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.seldevik.installerapplication
PROPS
