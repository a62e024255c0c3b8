#!/usr/bin/env bash
# Stops the stand-in for the app's server started by start.sh.
set -u
out=$(cd "$(dirname "$0")/../.." && pwd)/target/server
if [ ! -f "$out/pid" ]; then
  echo "server not running (no $out/pid)"
  exit 0
fi
pid=$(cat "$out/pid")
if kill "$pid" 2>/dev/null; then
  for i in $(seq 1 50); do
    kill -0 "$pid" 2>/dev/null || break
    sleep 0.1
  done
  echo "server stopped, pid $pid"
else
  echo "server was not running"
fi
rm -f "$out/pid"
