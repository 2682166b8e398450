#!/usr/bin/env bash
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
MIN_SDK=${MIN_SDK:-19}        # only inserted when the manifest has no <uses-sdk>
TARGET_SDK=${TARGET_SDK:-28}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$T"/aar/[0-9]* "$T"/generated-sources/r
mkdir -p "$T"/classes "$T"/test-classes "$T"/generated-sources/r
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
res_args=(); asset_args=(); pkgs=(); n=0
unpack() { # $1 = main|test, $2 = .aar file
  local scope=$1 aar=$2 d rc dest j q
  n=$((n+1)); d=$T/aar/$(printf %03d $n)-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" || { rc=$?; [ $rc -eq 11 ] || return $rc; }
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  rm -f "$dest"/META-INF/MANIFEST.MF
  [ "$scope" = main ] || return 0
  if [ -d "$d/res" ]; then
    for q in "$d"/res/*-v[0-9]*; do   # framework-res.apk is API 29: drop resources qualified for API 30+
      [ -d "$q" ] || continue
      [ "${q##*-v}" -gt 29 ] 2>/dev/null && { echo "dropping $(basename "$d")/res/$(basename "$q") (API > 29)"; rm -rf "$q"; }
    done
    [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  return 0
}
while read -r line || [ -n "$line" ]; do
  case $line in *:/*) ;; *) continue ;; esac   # skip the header lines
  coords=${line%%:/*}; file=/${line#*:/}; file=${file%% *}
  if [ "${coords##*:}" = test ]; then unpack test "$file"; else unpack main "$file"; fi
done < "$T"/aar/aars.txt
# shellcheck disable=SC2046
python3 build/dedupe-attrs.py src/main/res $(printf '%s\n' "${res_args[@]}" | grep -v '^-S$')
[ -d src/main/assets ] && asset_args=(-A src/main/assets "${asset_args[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -J "$T"/generated-sources/r ${extra:+--extra-packages "$extra"} \
  -F "$T"/resources.ap_
# The app keeps its own Manifest class of permission names; aapt's copy of it would clash.
app_dir=$T/generated-sources/r/$(echo "$app_pkg" | tr . /)
if [ -f "src/main/java/${app_dir#"$T"/generated-sources/r/}/Manifest.java" ]; then rm -f "$app_dir/Manifest.java"; fi
