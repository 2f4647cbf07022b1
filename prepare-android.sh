#!/bin/sh
# The Android steps Maven cannot do by itself. pom.xml runs it in generate-sources, right after
# maven-dependency-plugin has copied every AAR to target/aar/<scope>/<groupId>.<artifactId>-<version>.aar.
#   1. Sources: links src/main/java (less the files of pom.xml's pending list) and stubs/ into
#      target/active-src, the source root that kotlinc and javac compile.
#   2. Class path: unzips each AAR's classes.jar (and libs/*.jar) into target/classes, or into
#      target/test-classes for test-scoped AARs; kotlinc, javac and surefire all read those folders.
#   3. Resources: runs Debian's aapt over src/main/res plus the res/ of every AAR. It writes R.java
#      for the manifest's package, for the packages given as $2 and for the package of each AAR
#      that has resources (library code reads its own R) into target/generated-sources/r (pom.xml
#      adds that source root), and the compiled resources to target/resources.ap_, which Robolectric
#      loads (src/test/resources/com/android/tools/test_config.properties names it).
# Needs: apt-get install unzip aapt android-framework-res
# Usage: sh prepare-android.sh <target dir> <more R packages, colon-separated, may be empty> <pending files>
set -eu
cd "$(dirname "$0")"
target=$1
extra_packages=${2:-}
pending=${3:-}
framework=/usr/share/android-framework-res/framework-res.apk

for tool in unzip aapt; do
  command -v "$tool" >/dev/null || { echo "prepare-android.sh: no $tool; apt-get install unzip aapt android-framework-res" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "prepare-android.sh: no $framework; apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$target/active-src"
mkdir -p "$target/active-src"
printf '%s\n' $pending | sort > "$target/pending.txt"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) |
    comm -23 - "$target/pending.txt" |
    while read -r file; do
      mkdir -p "$target/active-src/$(dirname "$file")"
      ln -s "$PWD/$root/$file" "$target/active-src/$file"
    done
done

res_args=""
for aar in "$target"/aar/*/*.aar; do
  [ -f "$aar" ] || continue
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"

  classes="$target/classes"
  if [ "$(basename "$(dirname "$aar")")" = test ]; then classes="$target/test-classes"; fi
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done

  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res_args="$res_args -S $dir/res"
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)
    extra_packages="$extra_packages:$package"
  fi
done

extra_packages=${extra_packages#:}
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
# The app's res comes first and wins; the AARs' res are overlays, and --auto-add-overlay keeps
# what only they define. $res_args is left unquoted on purpose: paths must not hold spaces.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$framework" \
  -S src/main/res $res_args \
  ${extra_packages:+--extra-packages "$extra_packages"} \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
