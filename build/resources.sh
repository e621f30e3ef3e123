#!/usr/bin/env bash
# Unpacks the AARs onto the class path and links the app's and the AARs' resources with Debian's aapt.
#   $1 = target directory, $2 = framework-res.apk, $3 = kotlin-compiler jar (for its ASM, used by build/Remap.java)
set -euo pipefail
target=$(mkdir -p "$1" && cd "$1" && pwd); framework=$2; asm=$3
# SmartRefreshLayout's jars name the old support library: rewrite them to AndroidX as jetifier does
jetify=(android/support/annotation/=androidx/annotation/ android/support/v4/app/=androidx/fragment/app/
  android/support/v4/content/=androidx/core/content/ android/support/v4/view/ViewPager=androidx/viewpager/widget/ViewPager
  android/support/v4/view/=androidx/core/view/ android/support/v4/widget/=androidx/core/widget/
  android/support/v7/widget/=androidx/recyclerview/widget/ android/support/design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout
  android/support/design/widget/=com/google/android/material/appbar/)
cd "$(dirname "$0")/.."
aars=$target/aars; classes=$target/aar-classes; gen=$target/generated-sources/r
mkdir -p "$classes" "$gen"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt 1 rejects <id name="x"/> in values
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    case "$(basename "$dir")" in refresh-*)
      java -cp "$asm" build/Remap.java "$dir/classes.jar" "$dir/classes-x.jar" "${jetify[@]}" && mv "$dir/classes-x.jar" "$dir/classes.jar" ;;
    esac
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" || true
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" || true; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$(basename "$dir")" in material-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -A src/main/assets -J "$gen" -F "$target/resources.ap_"
# Robolectric reads the linked resources through this file
mkdir -p "$target/test-classes/com/android/tools"
abs=$(cd "$target" && pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$abs/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.seldeno.quickocr
PROPS
