#!/bin/sh
# Unzips each AAR of the current folder beside it, rewrites the two forms of values*.xml that aapt 1
# rejects, and unpacks every classes.jar into the folder given as $1.
set -e
for f in *.aar; do
    d=${f%.aar}
    rm -rf "$d"
    unzip -o -q "$f" -d "$d"
    if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    if [ -f "$d/classes.jar" ]; then
        unzip -o -q "$d/classes.jar" -d "$1" -x 'META-INF/*'
        # Kotlin finds top-level functions (core-ktx, lifecycle-ktx) through these files.
        unzip -o -q "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$1" 2>/dev/null || true
    fi
done
