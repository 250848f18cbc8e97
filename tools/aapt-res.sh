#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources. Usage: aapt-res.sh <basedir> <target-dir>
# (from the build recipe in ../shared/build-recipe, with test-scope AARs kept apart)
#  1. unpack each AAR that maven-dependency-plugin copied to target/aar-files/ into target/aar/<name>/
#     and rewrite AAPT2-only resource syntax in that copy so Debian's aapt (v1, API 29 framework) accepts it;
#  2. aapt -> R.java for the app package, then for every AAR package with an R.txt (r-filter.awk),
#     plus the binary resource APK target/resources.ap_ that Robolectric loads (android_resource_apk).
set -euo pipefail
base=$1; target=$2; aars=$target/aar; rdir=$target/generated-sources/r
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

patch_res() { # $1 = res dir of an unpacked AAR (our copy)
  local r=$1 macros=$1/../macros.sed
  # API 31+ resources use framework colors that the API 29 framework-res.apk lacks: a neutral grey stands in
  grep -rlE '@android:color/system_' "$r" | xargs -r sed -i -E 's#@android:color/system_[a-z0-9_]+#\#ff808080#g' || true
  # aapt v1 wants an id declared before a plain @id/ reference; @+id/ declares it where needed
  find "$r" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # <macro> (AAPT2): inline @macro/NAME references, then drop the definitions
  if grep -qs '<macro ' "$r/values/values.xml"; then
    sed -n -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#p' "$r/values/values.xml" > "$macros"
    grep -rl '@macro/' "$r" | xargs -r sed -i -E -f "$macros" -f "$macros"
    sed -i '/<macro /d' "$r/values/values.xml"
  fi
  # <id name=".."/> (AAPT2) -> <item type="id" ../>; android:lStar (API 31) is not in the API 29 framework-res;
  # aapt v1 rejects a format= on an android: attr inside declare-styleable
  grep -rlE 'android:lStar|<id name=|<attr format="[^"]*" name="android:' "$r" | xargs -r sed -i -E \
    -e '/<attr name="android:lStar"/d' -e 's/ ?android:lStar="[^"]*"//g' \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' || true
  # a percentage in <dimen> (AAPT2) -> fraction item
  grep -rlE '<dimen name="[^"]*">[0-9.]+%<' "$r" | xargs -r sed -i -E \
    's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' || true
}

mkdir -p "$aars" "$target/aar-test"
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  [ -d "$d/res" ] && patch_res "$d/res"
done
# test-scope AARs: their classes go to target/test-classes only (main code must not see them)
for f in "$target"/aar-test-files/*.aar; do
  [ -f "$target/aar-files/$(basename "$f")" ] && continue
  d=$target/aar-test/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$f" classes.jar 'libs/*' -d "$d" || true; }
done

sargs=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && sargs+=(-S "$d/res")
done
# up to date? (app res/manifest and AARs older than the last resource APK)
if [ -f "$target/resources.ap_" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$target/aar-files" -newer "$target/resources.ap_" | head -1)" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$rdir"; mkdir -p "$rdir" "$target/assets"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sargs[@]}" \
  -I "$FRAMEWORK" -J "$rdir" \
  -A "$target/assets" -F "$target/resources.ap_"
set +x
# R classes of the AAR packages: the app's ids, only the symbols each AAR's R.txt lists (aapt's --extra-packages would
# copy the whole R, ~2.5 MB of source, into every package)
appr=$rdir/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1 | tr . /)/R.java
for d in "$aars"/*/; do
  d=${d%/}; [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] || continue
  out=$rdir/${p//.//}; mkdir -p "$out"
  if [ -f "$out/R.java" ]; then  # two AARs, one package: merge their symbol lists
    cat "$d/R.txt" "$out/.R.txt" > "$out/.R.txt.new"; mv "$out/.R.txt.new" "$out/.R.txt"
  else cp "$d/R.txt" "$out/.R.txt"; fi
  awk -v pkg="$p" -f "$base/tools/r-filter.awk" "$out/.R.txt" "$appr" > "$out/R.java"
done
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, whose attr was dropped above: alias it to the app attr lStar
grep -rl 'int ColorStateListItem_lStar =' "$rdir" | xargs -r sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
