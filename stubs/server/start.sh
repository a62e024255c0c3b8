#!/usr/bin/env bash
# Starts the stand-in for the app's server on https://127.0.0.1:443 (PORT to change it), in the
# background, unless it already runs. Usage: stubs/server/start.sh [releases.properties]
# Makes once, in target/server/: server.p12 (its key), server.pem (its certificate),
# truststore.p12 (the certificate, for clients; no password needed) and hosts (every host the app
# names, at 127.0.0.1). Clients: -Djdk.net.hosts.file=target/server/hosts
# -Djavax.net.ssl.trustStore=target/server/truststore.p12
set -eu
top=$(cd "$(dirname "$0")/../.." && pwd)
out=$top/target/server
port=${PORT:-443}
pass=changeit
gson=$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar
hosts="m.app.example api-m.app.example detail.app.example
  api-gateway-cust.service.example api-gateway-cust-demo.service.example
  uc.service.example ucdemo.service.example oauth.service.example oauthdemo.service.example
  app-conf.service.example app-conf-demo.service.example msg.service.example msg-demo.service.example
  stats.service.example demo-stats.service.example
  www.homeservice.example m.homeservice.example api.homeservice.example h5.homeservice.example img.homeservice.example
  pic.homeservice.example activity.homeservice.example detail.homeservice.example
  detail-demo.homeservice.example detail.homecare.example detail.provider.example detail.example
  activity.example activity.vendor.example m.lejia.example www.lejia.example map.example
  www.mini-fallback.example"
hosts=$(echo $hosts)

answers() {
  curl -sf -o /dev/null --max-time 2 --cacert "$out/server.pem" \
    --resolve "api-m.app.example:$port:127.0.0.1" "https://api-m.app.example:$port/_admin/releases"
}

if [ -f "$out/pid" ] && kill -0 "$(cat "$out/pid")" 2>/dev/null && answers; then
  echo "server already running, pid $(cat "$out/pid")"
  exit 0
fi
mkdir -p "$out"

# 证书和主机表：主机列表变了才重新生成
if [ ! -f "$out/truststore.p12" ] || [ "$(cat "$out/hosts.list" 2>/dev/null)" != "$hosts" ]; then
  rm -f "$out/server.p12" "$out/server.pem" "$out/truststore.p12"
  san="ip:127.0.0.1,dns:localhost"
  for h in $hosts; do san="$san,dns:$h"; done
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=api-m.app.example" -ext "SAN=$san" \
    -storetype PKCS12 -keystore "$out/server.p12" -storepass "$pass" -keypass "$pass"
  keytool -exportcert -rfc -alias server -keystore "$out/server.p12" -storepass "$pass" \
    -file "$out/server.pem"
  keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE \
    -importcert -noprompt -alias server -file "$out/server.pem" \
    -storetype PKCS12 -keystore "$out/truststore.p12" -storepass "$pass"
  { echo "127.0.0.1 localhost"; for h in $hosts; do echo "127.0.0.1 $h"; done; } > "$out/hosts"
  echo "$hosts" > "$out/hosts.list"
fi

if answers; then
  echo "port $port is taken by a server without $out/pid; stop it first" >&2
  exit 1
fi

rm -rf "$out/classes"
javac -encoding UTF-8 --release 8 -cp "$gson" -d "$out/classes" $(find "$top/stubs/server/src" -name '*.java')

setsid nohup java -cp "$out/classes:$gson" com.zallalio.server.Server --port "$port" \
  --keystore "$out/server.p12" --storepass "$pass" "$@" >> "$out/server.log" 2>&1 < /dev/null &
echo $! > "$out/pid"

for i in $(seq 1 100); do
  if answers; then
    echo "server running on port $port, pid $(cat "$out/pid")"
    echo "client JVM: -Djdk.net.hosts.file=$out/hosts -Djavax.net.ssl.trustStore=$out/truststore.p12"
    exit 0
  fi
  if ! kill -0 "$(cat "$out/pid")" 2>/dev/null; then break; fi
  sleep 0.2
done
echo "server did not start; see $out/server.log" >&2
tail -n 20 "$out/server.log" >&2
exit 1
