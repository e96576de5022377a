#!/bin/sh
# Builds the native network SDK stand-in (stubs/netsdk) with gcc: build-jni.sh <source dir> <output dir> <java home>
set -eu
src="$1"; out="$2"; jhome="$3"
# Maven's ${java.home} is the JDK itself on Java 9+; on Java 8 it is <jdk>/jre.
[ -f "$jhome/include/jni.h" ] || jhome="$jhome/.."
mkdir -p "$out"
ls "$src"/*.c >/dev/null 2>&1 || { echo "no C sources in $src"; exit 0; }
gcc -shared -fPIC -O2 -Wall -Werror -pthread \
    -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$out/libnetsdk.so" "$src"/*.c
echo "built $out/libnetsdk.so"
