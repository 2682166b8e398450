#!/usr/bin/env python3
"""Drops from later AARs the attr definitions that an earlier AAR already gives.

The support library 28 and AndroidX both define the same attrs (font, recycler view). aapt v1
links every AAR's res as an overlay and refuses a second definition of one attr, so a later
definition is cut down to a plain reference: top-level <attr> elements are removed, and inside
<declare-styleable> an <attr> keeps only its name. Arguments: the res folders, in link order.
"""
import glob
import re
import sys

ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
NAME = re.compile(r'name="([^"]+)"')
seen = set()
for res in sys.argv[1:]:
    for path in sorted(glob.glob(res + '/values*/*.xml')):
        text = open(path, encoding='utf-8').read()
        defined = set()

        def edit(match, in_styleable):
            name = NAME.search(match.group(1)).group(1)
            if name.startswith('android:'):
                return match.group(0)
            has_def = 'format=' in match.group(1) or (match.group(3) or '').strip() != ''
            if not has_def:
                return match.group(0)
            if name in seen:
                return '<attr name="%s"/>' % name if in_styleable else ''
            defined.add(name)
            return match.group(0)

        parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', text, flags=re.S)
        out = [ATTR.sub(lambda m: edit(m, p.startswith('<declare-styleable')), p) for p in parts]
        new = ''.join(out)
        seen |= defined
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
