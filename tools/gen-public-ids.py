#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the committed R files.

The committed net/torletor/R.java and R$id.java record the resource ids that the code was
built with. public.xml pins each of those that src/main/res defines, so aapt gives it the same
number; ids.xml defines every id of R$id. Run it from the project root after adding resources.
"""
import os, re, glob

SRC = "src/main/java/net/torletor/"
RES = "src/main/res/"
ENTRY = re.compile(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);")

def pins():
    found = {}
    for name in ("R.java",):
        kind = None
        for line in open(SRC + name, encoding="utf-8"):
            m = re.search(r"static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = ENTRY.search(line)
            if m and kind:
                found[(kind, m.group(1))] = int(m.group(2), 0)
    for line in open(SRC + "R$id.java", encoding="utf-8"):
        m = ENTRY.search(line)
        if m:
            found[("id", m.group(1))] = int(m.group(2), 0)
    return found

def defined():
    have = set()
    for path in glob.glob(RES + "*/*"):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        if folder != "values":
            have.add((folder, os.path.basename(path).split(".")[0]))
            continue
        text = open(path, encoding="utf-8").read()
        if os.path.basename(path) in ("public.xml", "ids.xml"):
            continue
        for tag, name in re.findall(r"<(\w[\w-]*)\s[^>]*?name=\"([\w.]+)\"", text):
            kind = {"string-array": "array", "integer-array": "array", "declare-styleable": None,
                    "item": None, "enum": None, "flag": None, "public": None}.get(tag, tag)
            if tag == "item":
                m = re.search(r"<item\s[^>]*type=\"(\w+)\"[^>]*name=\"%s\"|<item\s[^>]*name=\"%s\"[^>]*type=\"(\w+)\"" % (re.escape(name), re.escape(name)), text)
                kind = m and (m.group(1) or m.group(2))
            if kind:
                have.add((kind, name.replace(".", "_")))
        for name in re.findall(r"@\+id/(\w+)", text):
            have.add(("id", name))
    for path in glob.glob(RES + "*/*.xml"):
        for name in re.findall(r"@\+id/(\w+)", open(path, encoding="utf-8").read()):
            have.add(("id", name))
    return have

def main():
    found, have = pins(), defined()
    styles = {}
    for path in glob.glob(RES + "values*/*.xml"):
        for name in re.findall(r"<style\s[^>]*name=\"([\w.]+)\"", open(path, encoding="utf-8").read()):
            styles[name.replace(".", "_")] = name
    ids = sorted(name for kind, name in found if kind == "id")
    with open(RES + "values/ids.xml", "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/gen-public-ids.py: every id of the committed R$id. -->\n<resources>\n')
        out.writelines('    <item type="id" name="%s"/>\n' % name for name in ids)
        out.write("</resources>\n")
    have |= {("id", name) for name in ids}
    with open(RES + "values/public.xml", "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/gen-public-ids.py: the committed R values of the resources res/ defines. -->\n<resources>\n')
        for (kind, name), value in sorted(found.items(), key=lambda e: e[1]):
            if (kind, name) in have:
                out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, styles.get(name, name) if kind == "style" else name, value))
        out.write("</resources>\n")

main()
