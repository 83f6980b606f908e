#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars.txt, test-only ones in target/test-aars.txt),
# puts their classes on the class path and links every resource with Debian's aapt into R.java
# and target/resources.ap_, the resource package that Robolectric loads.
set -euo pipefail
t=target
rm -rf $t/aar $t/ids $t/generated-sources/r
mkdir -p $t/aar $t/ids/values $t/generated-sources/r $t/classes $t/test-classes
res=() assets=() packages=()
unpack() { # AAR, folder for its classes
  local dir=$t/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
  if [ -d "$dir/assets" ]; then assets+=(-A "$dir/assets"); fi
  if [ -d "$dir/res" ] && [ "$2" = $t/classes ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    # Old aapt reads neither <id> elements nor a format on attrs of the android namespace.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  fi
}
for aar in $(tr ':' ' ' < $t/aars.txt); do
  case $aar in */betterpickers/*) aar=$t/betterpickers-jetified.aar ;; esac
  unpack "$aar" $t/classes
done
for aar in $(tr ':' ' ' < $t/test-aars.txt); do unpack "$aar" $t/test-classes; done
# Library layouts name ids with @id/ before any @+id/ declares them.
{ echo '<resources>'
  cat $t/aar/*/R.txt | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'; } > $t/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -S stubs/res -S $t/ids -A src/main/assets "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
