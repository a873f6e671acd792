#!/usr/bin/env bash
# The start command: the business-server stand-in on a copy of the sample data, then the app under
# Robolectric from its launcher (src/test/java/com/lanlavel/dpsmart/AppStart.java). Run
# `mvn -B -ntp test-compile` first. Screens are printed and saved under target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/start && mkdir -p target/start
cp -r stubs/backend/sample-data target/start/data
java -Djdk.net.hosts.file=src/test/hosts -cp target/test-classes com.lanlavel.backend.BackendStub target/start/data 8080 8089 &
backend=$!
trap 'kill $backend' EXIT
mvn -B -ntp -q surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo "== requests the app sent (target/start/data/requests.log):"
cat target/start/data/requests.log
