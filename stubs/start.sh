#!/usr/bin/env bash
# The start command: the business-server and IM-server stand-ins (the latter on UDP 9500), then the app under
# Robolectric from its launcher (src/test/java/com/lanlavel/dpsmart/AppStart.java). Run
# `mvn -B -ntp test-compile` first. Screens are printed and saved under target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/start && mkdir -p target/start
cp -r stubs/backend/sample-data target/start/data
java -Djdk.net.hosts.file=src/test/hosts -cp target/test-classes com.lanlavel.backend.BackendStub target/start/data 8080 8089 &
backend=$!
gson=$(find ~/.m2/repository/com/google/code/gson/gson/2.8.5 -name 'gson-2.8.5.jar' | head -1)
java -cp "target/test-classes:target/classes:$gson" com.lanlavel.imserver.ImServerStub 9500 &
imserver=$!
trap 'kill $backend $imserver' EXIT
mvn -B -ntp -q surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo "== requests the app sent (target/start/data/requests.log):"
cat target/start/data/requests.log
