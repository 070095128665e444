#!/bin/bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Arguments:
#   $1 project basedir   $2 project build directory (target)
#   $3 file written by dependency:build-classpath: the compile-scope AAR files, ':'-separated,
#      in Maven's order (which is also the resource priority order)
#   $4 the same for test-scope AARs (Robolectric's androidx.test monitor etc.): classes only
# Does, in order:
#   1. explode every AAR into target/aar/NN-artifactId/
#   2. unzip every AAR's classes.jar (and libs/*.jar) into target/classes, so that javac, kotlinc
#      and surefire all see them (an AAR is never put on a Maven class path)
#   3. aapt (v1, Debian) -> R.java for the app package, the extra own package, and every library
#      package whose classes reference their own R; and target/resources.ap_ for Robolectric
set -euo pipefail
BASE=$1; OUT=$2; AARLIST=$3; TESTAARLIST=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXTRA_OWN_PACKAGES="com.zaltevia.app:com.zaltevia.di:com.belvorix.android.facebook"
MANIFEST=$BASE/src/main/AndroidManifest.xml
STAMP=$OUT/aapt.stamp

command -v aapt >/dev/null || { echo "aapt missing: run the install step of .ci/run" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: run the install step of .ci/run" >&2; exit 1; }

# Up to date? (second run of mvn test without clean)
if [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ -d "$OUT/generated-sources/r" ] \
   && [ -z "$(find "$BASE/src/main/res" "$MANIFEST" "$AARLIST" "$TESTAARLIST" "$0" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi

rm -rf "$OUT/aar" "$OUT/generated-sources/r" "$OUT/resources.ap_"
mkdir -p "$OUT/aar" "$OUT/generated-sources/r" "$OUT/classes" "$OUT/test-classes"

# test-scope AARs: classes only, into target/test-classes
for aar in $(tr ':' '\n' < "$TESTAARLIST"); do
  tmp=$OUT/aar/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$OUT/test-classes"; fi
  done
done

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=$EXTRA_OWN_PACKAGES
i=0
for aar in $(tr ':' '\n' < "$AARLIST"); do
  i=$((i+1))
  # artifactId from the repository layout .../artifactId/version/file.aar; the index keeps
  # Maven's order and avoids clashes (android.arch.core:runtime vs android.arch.lifecycle:runtime)
  name=$(printf '%02d-%s' "$i" "$(basename "$(dirname "$(dirname "$aar")")")")
  dir=$OUT/aar/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$OUT/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # an R.java is needed only for a library whose code reads its own R
  # (grep -c, not -q: with pipefail, -q's early exit kills unzip with SIGPIPE and reads as "no")
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then
    PKGS="$PKGS:$pkg"
  fi
done

echo "android-res: R packages: $PKGS"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$PKGS" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
touch "$STAMP"
