# Unpacks the AARs that Maven resolved (a ':'-separated list in $1), puts their classes on the
# class path (target/classes) and compiles the app's resources with theirs into R.java and
# target/resources.ap_ with Debian's aapt.
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/generated-sources/r target/tmp
n=0
S=""
for aar in $(echo "$1" | tr ':' ' '); do
  n=$((n + 1))
  dir=target/aar/$n-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
  done
  [ -d "$dir/res" ] && S="$S -S $dir/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | sort -u | paste -sd: -)"
