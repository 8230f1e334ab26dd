#!/usr/bin/env python3
"""Rewrites a copy of an AAR's res/ folder so that Debian's aapt (API 29) links it (build/android.sh)."""
import os, re, shutil, sys

root = sys.argv[1]
# folders for API levels past 29 name framework resources that API 29 lacks; the base folders stand
for d in os.listdir(root):
    m = re.search(r"-v(\d+)$", d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(root, d))
paths = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
texts = {p: open(p, encoding="utf-8").read() for p in paths}

# <macro name="m">value</macro>: aapt 29 has no macros; put each value where @macro/m stands
macros = {}
for p, s in texts.items():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[name] = value.strip()
    texts[p] = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)

for p, s in texts.items():
    t = s
    # <id name="x"/> as <item type="id" name="x"/>
    t = re.sub(r"<id name=", '<item type="id" name=', t)
    t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
    # a redefined android: attr takes no format
    t = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", t)
    t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r"<attr \1", t)
    # android:lStar is newer than API 29: the local lStar attr stands
    t = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", t)
    t = re.sub(r'\s+android:lStar="[^"]*"', "", t)
    # forward @id/ references in layouts
    if os.sep + "layout" in p:
        t = t.replace('"@id/', '"@+id/')
    # dimens in percent
    t = re.sub(r'<dimen name="([^"]+)"[^>]*>(-?[\d.]+)%</dimen>',
               lambda m: '<item name="%s" type="dimen" format="float">%s</item>' % (m.group(1), float(m.group(2)) / 100), t)
    open(p, "w", encoding="utf-8").write(t)
