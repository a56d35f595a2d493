#!/usr/bin/env bash
# Stages the sources, unpacks AARs copied by maven-dependency-plugin (copy-dependencies, useSubDirectoryPerScope),
# puts their classes.jar (+ libs/*.jar) contents into target/classes (compile/runtime scope)
# or target/test-classes (test scope), and compiles all res/ with Debian's aapt2 (package aapt),
# writing target/resources.ap_ and R.java sources into target/generated-sources/r.
set -euo pipefail
BASEDIR="${1:?basedir}"
EXCLUDED="${2:-}"
T="$BASEDIR/target"
AAR_FILES="$T/aar-files"
AAR_DIR="$T/aar"
GEN="$T/generated-sources/r"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
# Library packages for which no R.java is generated, because theirs is kept in src/main/java;
# the ids those files hold are pinned with --stable-ids below.
SKIP_R_PACKAGES="${SKIP_R_PACKAGES:-androidx.cardview androidx.recyclerview}"

command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$AAR_DIR" "$GEN" "$T/java"
# stage src/main/java without the sources the pom still excludes
cp -r "$BASEDIR/src/main/java" "$T/java"
for f in $EXCLUDED; do rm -rf "$T/java/$f"; done
mkdir -p "$AAR_DIR" "$GEN" "$T/classes" "$T/test-classes" "$T/flat"

# unzip is much faster than one JVM per archive; jar (JDK) is the fallback
if command -v unzip >/dev/null; then unzip_into() { unzip -qo "$1" -d "$2"; }
else unzip_into() { (cd "$2" && jar xf "$1"); }; fi

RES_ARGS=()
PKGS=()
for scope in compile runtime test; do
  [ -d "$AAR_FILES/$scope" ] || continue
  for aar in "$AAR_FILES/$scope"/*.aar; do
    name="$(basename "$aar" .aar)"
    d="$AAR_DIR/$name"; mkdir -p "$d"; unzip_into "$aar" "$d"
    if [ "$scope" = test ]; then dest="$T/test-classes"; else dest="$T/classes"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip_into "$j" "$dest"
    done
    [ "$scope" = test ] && continue
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$T/flat/$name.zip"
      RES_ARGS+=(-R "$T/flat/$name.zip")
    fi
    # R class only for libraries that have R symbols; skip packages whose R.java is committed
    if [ -s "$d/R.txt" ]; then
      case " $SKIP_R_PACKAGES " in *" $pkg "*) ;; *) PKGS+=("$pkg=$d/R.txt");; esac
    fi
  done
done
# META-INF/*.kotlin_module files are needed by kotlinc; signature files are not
rm -f "$T/classes"/META-INF/*.SF "$T/classes"/META-INF/*.RSA "$T/classes"/META-INF/*.DSA 2>/dev/null || true

APP_PKG="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASEDIR/src/main/AndroidManifest.xml" | head -1)"
mkdir -p "$T/r-txt"
aapt2 compile --dir "$BASEDIR/src/main/res" -o "$T/flat/app.zip"
# ids of the committed androidx R classes stay as they are
perl -ne 'if(/class (\w+) \{/){$t=$1;next} next if $t eq "styleable" || !/int (\w+) = (\d+);/; my($n,$v)=($1,$2); $n=~s/_/./g if $t eq "style"; printf "%s:%s/%s = 0x%08x\n","'"$APP_PKG"'",$t,$n,$v' "$BASEDIR"/src/main/java/androidx/*/R.java > "$T/stable-ids.txt"
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK_RES" --manifest "$BASEDIR/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" -R "$T/flat/app.zip" --auto-add-overlay --java "$GEN" \
  --stable-ids "$T/stable-ids.txt" --output-text-symbols "$T/r-txt/R.txt" 2>&1 | grep -v ': warn: ' || true
# library R classes (only their own symbols, final app ids)
LIBS=()
for p in "${PKGS[@]}"; do [ "${p%%=*}" = "$APP_PKG" ] || LIBS+=("$p"); done
perl "$BASEDIR/build-tools/gen-r.pl" "$T/r-txt/R.txt" "$GEN" "${LIBS[@]}"
