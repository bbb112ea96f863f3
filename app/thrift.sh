#!/usr/bin/env bash
# Generates the bradetro.* Java types from ../src/main/thrift/*.thrift (Apache Thrift compiler 0.17).
# The six generated classes checked in under src/main/java are dropped from the output.
# Usage: thrift.sh TOP OUTDIR
set -eu
top=${1:?top}; out=${2:?outdir}
rm -rf "$out"; mkdir -p "$out"
for f in "$top"/src/main/thrift/*.thrift; do
  thrift --gen java:generated_annotations=suppress -out "$out" "$f"
done
for c in queue_service/TextMessage queue_service/FileMessage queue_service/Conversation \
         queue_service/SendMessageResponse visitor_notification/TypingMessage authentication_private/ServiceOptions; do
  rm "$out/bradetro/$c.java"
done
