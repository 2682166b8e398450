#!/usr/bin/env bash
# Builds the JNIEncrypt stand-in (stubs/jni) into target/native for tests and runs.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$T"/native
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$T"/native/libJNIEncrypt.so stubs/jni/JNIEncrypt.c
