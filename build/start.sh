#!/usr/bin/env bash
# The program's start: builds, then launches the launcher activity under Robolectric with the content
# server stand-in on this machine, and prints the screen it settles on. Usage: build/start.sh [URI]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt >/dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Dstart.uri="${1:-}" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore start.StartScreen
