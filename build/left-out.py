#!/usr/bin/env python3
"""Finds which files of src/main/java still can't compile and writes them into pom.xml's left-out list.

Run after `mvn generate-sources` (it needs target/classes and the generated R):
    python3 build/left-out.py
It compiles src/main/java (less what is left out), stubs/ and R with javac, leaves out every file that
has an error, and repeats until what is left compiles. A file only comes back in when it compiles.
"""
import collections, os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                '-Dmdep.outputFile=target/compile-classpath.txt'], check=True, stdout=subprocess.DEVNULL)
jars = [p for p in open('target/compile-classpath.txt').read().strip().split(':') if not p.endswith('.aar')]
classpath = ':'.join(jars + ['target/classes'])

def sources(root):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.java'))

main = sources('src/main/java')
fixed = sources('stubs') + sources('target/generated-sources/r')
left_out = set()
out = tempfile.mkdtemp()
while True:
    with open(os.path.join(out, 'files'), 'w') as f:
        f.write('\n'.join(fixed + [p for p in main if p not in left_out]))
    run = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                          '-implicit:none', '-sourcepath', '', '-d', os.path.join(out, 'classes'),
                          '-cp', classpath, '@' + os.path.join(out, 'files')], capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error:', run.stdout + run.stderr, re.M))
    if not bad:
        break
    outside = sorted(b for b in bad if not b.startswith('src/main/java/'))
    if outside:
        sys.exit('errors outside src/main/java:\n' + '\n'.join(outside) + '\n' + run.stderr[:20000])
    left_out |= bad
    print(f'{len(left_out)} left out', file=sys.stderr)

# one <exclude> per file, or per folder where the whole folder is left out
by_dir = collections.defaultdict(list)
for p in main:
    by_dir[os.path.dirname(p)].append(p)
lines = []
for d in sorted(by_dir):
    out_here = [p for p in by_dir[d] if p in left_out]
    rel = os.path.relpath(d, 'src/main/java')
    if out_here and len(out_here) == len(by_dir[d]):
        lines.append(f'            <exclude>{rel}/*.java</exclude>')
    else:
        lines += [f'            <exclude>{os.path.relpath(p, "src/main/java")}</exclude>' for p in out_here]
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- LEFT-OUT:BEGIN[^\n]*\n).*?(\s*<!-- LEFT-OUT:END -->)',
             lambda m: m.group(1) + '\n'.join(lines) + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(main) - len(left_out)} of {len(main)} files compile; {len(left_out)} left out')
