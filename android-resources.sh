#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies so their classes are on
# the class path, and compiles the app's resources with the libraries' into target/resources.ap_
# with Debian's aapt, writing the libraries' R classes to target/generated-sources/aapt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"

unpack() { # aar-file, folder for its classes
  local d="$T/aars/$(basename "$1" .aar)"
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
for f in "$T"/aar-files/main/*.aar; do unpack "$f" "$T/classes"; done
for f in "$T"/aar-files/test/*.aar; do
  [ -f "$T/aar-files/main/$(basename "$f")" ] || unpack "$f" "$T/test-classes"
done

# aapt 1 rejects <id name="x"/> and a format on an android: attr inside a declare-styleable.
find "$T/aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +

res=() pkgs=()
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && [ -f "$T/aar-files/main/$(basename "$d").aar" ] && res+=(-S "$d/res")
  [ -f "$T/aar-files/main/$(basename "$d").aar" ] && \
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" -S src/main/res "${res[@]}" \
  --custom-package androidx.appcompat --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
