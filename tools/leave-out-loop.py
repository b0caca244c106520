#!/usr/bin/env python3
# Work tool (not part of the build): runs `mvn -o -q compile` and adds every source file that
# fails to left-out.txt with the names it could not resolve, until the build compiles.
import re, subprocess, sys, collections
LIST = 'left-out.txt'
ERR = re.compile(r'(?:file://)?\S*?/target/main-sources/(\S+?\.(?:kt|java))(?::\[?\d+[:,]\d+\]?)?:? (.*)')
for it in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    r = subprocess.run(['mvn', '-o', '-q', 'compile'], capture_output=True, text=True)
    out = re.sub(r'\x1b\[[0-9;]*m', '', r.stdout + r.stderr)
    open('/tmp/loop-last.log', 'w').write(out)
    lines = out.splitlines()
    bad = collections.OrderedDict()
    for i, l in enumerate(lines):
        m = ERR.search(l)
        if not m or 'WARNING' in l[:12]: continue
        path, msg = m.group(1), m.group(2)
        names = bad.setdefault('src/main/java/' + path, [])
        sym = None
        mm = re.search(r"Unresolved reference '([^']+)'", msg)
        if mm: sym = mm.group(1)
        elif 'cannot find symbol' in msg and i + 1 < len(lines):
            mm = re.search(r'symbol:\s+\w+ (\S+)', lines[i + 1])
            if mm: sym = mm.group(1)
        elif 'does not exist' in msg:
            mm = re.search(r'package (\S+) does not exist', msg)
            if mm: sym = mm.group(1)
        if sym and sym not in names: names.append(sym)
        elif not sym and not names: names.append('!' + msg[:80])
    if r.returncode == 0:
        print('compiles'); break
    if not bad:
        print('failed without file errors; see /tmp/loop-last.log'); break
    with open(LIST, 'a') as f:
        for p, names in bad.items():
            f.write(f"{p}\tmissing: {', '.join(names[:8])}{' ...' if len(names) > 8 else ''}\n")
    print(f'round {it}: {len(bad)} files left out', flush=True)
