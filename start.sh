#!/usr/bin/env bash
# The start: builds the app, then boots it under Robolectric and follows a script of user actions
# (see README.md). Usage: bash start.sh [SCRIPT]   (no SCRIPT or "-": the actions come from standard input)
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null >&2
exec java --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.lang.ref=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Djava.awt.headless=true -Drobolectric.usePreinstrumentedJars=false -Djalvetix.script="${1:--}" \
  -cp "app/target/test-classes:app/target/classes:$(cat app/target/cp.txt)" \
  org.junit.runner.JUnitCore ru.jalvetix.mobile.start.Start
