#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar-files: each into target/aars/<name>/ (its res,
manifest and jars, for the app's resource link), and every class of their jars (with the Kotlin module files that name their top-level functions)
into target/classes."""
import os, sys, zipfile

target = sys.argv[1]
src, dest, classes = (os.path.join(target, d) for d in ('aar-files', 'aars', 'classes'))
os.makedirs(classes, exist_ok=True)
for name in sorted(os.listdir(src)):
    if not name.endswith('.aar'):
        continue
    out = os.path.join(dest, name[:-4])
    if os.path.isdir(out):
        continue
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        aar.extractall(out, [m for m in aar.namelist() if not m.startswith(('jni/', 'assets/'))])
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(classes, [m for m in j.namelist() if not m.startswith('META-INF/') or m.endswith('.kotlin_module')])
