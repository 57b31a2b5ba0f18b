#!/usr/bin/env python3
"""Lists what stands between src/pending/java and the build: compiles main and pending together
(mvn -Ppending compile) and prints the errors grouped per file, the files with most errors first.
kotlinc runs first and javac only once all Kotlin compiles, so Java files show errors only then.
Usage: python3 tools/pending.py [-v]   (-v: every message; else the first three of each file)
"""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ANSI = re.compile(r'\x1b\[[0-9;?]*[A-Za-z]')
ERROR = re.compile(r'^(?:e: |\[ERROR\] )(?:file://)?(/[^:\s\[]+\.(?:kt|java))[:\[]([\d:,]*)\]?\s*(.*)$', re.M)


def main():
    out = subprocess.run(['mvn', '-B', '-Ppending', 'compile'], cwd=ROOT, capture_output=True, text=True)
    text = ANSI.sub('', out.stdout + out.stderr)
    errors = collections.defaultdict(list)
    for path, where, msg in ERROR.findall(text):
        line = f'{where.strip(":,")}: {msg.strip()}'
        if line not in errors[path]:
            errors[path].append(line)
    for path, msgs in sorted(errors.items(), key=lambda e: (-len(e[1]), e[0])):
        print(f'{os.path.relpath(path, ROOT)}: {len(msgs)} error(s)')
        for m in msgs if '-v' in sys.argv else msgs[:3]:
            print('    ' + m)
    print(f'{len(errors)} file(s) with errors' if errors else
          'no errors' if out.returncode == 0 else text[-3000:])


if __name__ == '__main__':
    main()
