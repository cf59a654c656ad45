#!/usr/bin/env bash
# The start: runs the server replacement (stubs/) on this machine, then launches SplashActivity in Robolectric
# with zenviro.server pointing at it, and prints the screen the app reached.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8089}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -Dzenviro.version="${VERSION:-1}" -cp "target/classes:$(cat target/cp.txt)" com.zenviro.server.ZenviroServer "$port" &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=Launch -Dzenviro.server="http://127.0.0.1:$port" | grep -E '^(Server|Reached):'
