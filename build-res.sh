#!/bin/sh
# Unpacks the AARs, makes R for the app and for each AAR with Debian's aapt, and
# packs the resources Robolectric reads (target/resources.ap_).
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
RES="-S src/main/res"
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
PKGS=""
for f in $(tr ':' ' ' < $T/aar.list); do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    [ -d "$d/res" ] && find "$d/res" -name 'values*.xml' -exec sed -i -E 's|<id name="([^"]*)"[^/>]*/>|<item type="id" name="\1"/>|g' {} +
  fi
  if [ -d "$d/res" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES $ASSETS \
  ${PKGS:+--extra-packages $PKGS} -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
# The stand-in server's self-signed certificate for localhost; the tests and the start command
# trust it through javax.net.ssl.trustStore.
[ -f $T/standin.p12 ] || keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=localhost -ext SAN=dns:localhost -storetype PKCS12 -keystore $T/standin.p12 \
  -storepass standin -keypass standin >/dev/null 2>&1
