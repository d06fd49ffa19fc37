#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. copies src/main/java to target/java-sources, less the files the pom still leaves out;
#  2. unpacks the AARs Maven copied to target/aars: their classes go to target/classes;
#  3. packages the app's res with the AARs' res through Debian's aapt (aapt 1), generating
#     the app's R (also under the other package names the code uses) and each AAR's R;
#  4. tells Robolectric where the resource apk and manifest are.
set -euo pipefail
target="$1"; framework="$2"; shift 2
root="$(cd "$(dirname "$0")/.." && pwd)"

rm -rf "$target/java-sources"
mkdir -p "$target/java-sources" "$target/classes"
cp -r "$root/src/main/java/." "$target/java-sources/"
for path in $*; do rm -rf "$target/java-sources/$path"; done

res_args=()
packages="app:res:resources:materialresources:chambermaid:com.facebook"
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aars/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -q -o "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$target/classes" && unzip -q -o "$jar" -x 'META-INF/*'); done
    if [ -d "$dir/res/values" ]; then
      # aapt 1 reads neither <id name=".."/> nor a format on an android: attr.
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
                 s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g;
                 s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$dir"/res/values/*.xml
    fi
  fi
  pkg="$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done

asset_args=()
[ -d "$root/src/main/assets" ] && asset_args=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ql.moe.free.vpn
PROPS
