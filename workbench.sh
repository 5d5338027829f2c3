#!/bin/sh
# usage: ./workbench.sh start   build, then start the Eclipse workbench with the plug-in and the stand-ins
#        ./workbench.sh test    build, then run the test bundle inside the workbench; prints "N passed, N failed"
# DISPLAY must name an X server. The workspace and configuration go under target/. The start loads the
# stand-in system's data from $CICS_DATA (default: stubs/data/sample.txt) and serves z/OS from the folder
# $CICS_ZOS (default: target/zos), which gets the sample's data sets (stubs/data/zos) where it lacks them.
set -e
cd "$(dirname "$0")"
MODE=${1:-start}
[ -n "$SKIP_BUILD" ] || mvn -B -q package
T=$(pwd)/target
case "$MODE" in
start)
	python3 scripts/mkconf.py "$T/conf" "$T/plugins" "$T/bundles/com.ibm.cics.stubs.jar" \
		"$T/bundles/com.ibm.cics.core.ui.editors.jar"
	ZOS=${CICS_ZOS:-$T/zos}
	mkdir -p "$ZOS/zfs"
	cp -Rn stubs/data/zos/. "$ZOS"
	JAVA_OPTS="${JAVA_OPTS:-} -Dcom.ibm.cics.standin.data=${CICS_DATA:-$(pwd)/stubs/data/sample.txt} -Dcom.ibm.cics.standin.zos=$ZOS" \
		exec scripts/launch.sh "$T" "$T/conf" "$T/workspace"
	;;
test)
	rm -rf "$T/test-workspace" "$T/test-conf" "$T/test-result.txt"
	python3 scripts/mkconf.py "$T/test-conf" "$T/plugins" "$T/bundles" 2>/dev/null
	JAVA_OPTS="-Dtests.out=$T/test-result.txt" timeout 1200 scripts/launch.sh "$T" "$T/test-conf" "$T/test-workspace" \
		> "$T/test-workbench.log" 2>&1 || true
	if [ ! -f "$T/test-result.txt" ]; then
		cat "$T/test-workbench.log"
		echo "no test result written"
		exit 1
	fi
	cat "$T/test-result.txt"
	tail -n 1 "$T/test-result.txt" | grep -q ' 0 failed$'
	;;
*)
	echo "usage: $0 start|test" >&2
	exit 2
	;;
esac
