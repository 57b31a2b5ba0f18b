#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml from tools/libraries.txt.

Maven can't follow the POMs of Android libraries (AAR dependencies without <type>aar</type>, exact
ranges such as [18.0.0]), so this script walks the closure itself, as Gradle would: POMs come from
Maven Central, the highest version of each group:artifact wins, a version in libraries.txt is kept
as it is. Each artifact is then listed once in pom.xml, between the markers, with its type (jar or
aar) and every transitive dependency excluded. Run it after editing libraries.txt:
    python3 tools/deps.py
"""
import os, re, sys, urllib.request
import xml.etree.ElementTree as ET

CENTRAL = 'https://repo1.maven.org/maven2'
CACHE = os.path.expanduser('~/.m2/repository')
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BEGIN, END = '<!-- deps.py: begin -->', '<!-- deps.py: end -->'


def path(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def fetch(g, a, v, ext):
    local = os.path.join(CACHE, path(g, a, v, ext))
    if os.path.exists(local):
        return open(local, 'rb').read()
    try:
        data = urllib.request.urlopen(f'{CENTRAL}/{path(g, a, v, ext)}', timeout=60).read()
    except Exception:
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, 'wb') as f:
        f.write(data)
    return data


def exists(g, a, v, ext):
    if os.path.exists(os.path.join(CACHE, path(g, a, v, ext))):
        return True
    try:
        urllib.request.urlopen(urllib.request.Request(f'{CENTRAL}/{path(g, a, v, ext)}', method='HEAD'), timeout=60)
        return True
    except Exception:
        return False


def strip(e):
    for x in e.iter():
        x.tag = x.tag.split('}')[-1]
    return e


POMS = {}


def pom(g, a, v):
    """(properties, managed versions, packaging, dependencies) of g:a:v, parents merged."""
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    data = fetch(g, a, v, 'pom')
    if data is None:
        sys.exit(f'no POM for {g}:{a}:{v}: served are {served(g, a)}')
    p = strip(ET.fromstring(data))
    props, managed = {}, {}
    parent = p.find('parent')
    if parent is not None:
        pp, pm, _, _ = pom(parent.findtext('groupId'), parent.findtext('artifactId'), parent.findtext('version'))
        props.update(pp)
        managed.update(pm)
    props.update({'project.version': v, 'project.groupId': g, 'pom.version': v})
    for e in p.find('properties') or []:
        props[e.tag] = (e.text or '').strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s.strip()

    for d in p.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv = sub(d.findtext('groupId')), sub(d.findtext('artifactId')), sub(d.findtext('version'))
        if d.findtext('scope') == 'import':
            managed.update(pom(dg, da, dv)[1])
        else:
            managed[(dg, da)] = dv
    deps = []
    for d in p.findall('dependencies/dependency'):
        if d.findtext('scope') in ('test', 'provided', 'system') or d.findtext('optional') == 'true':
            continue
        dg, da = sub(d.findtext('groupId')), sub(d.findtext('artifactId'))
        dv = sub(d.findtext('version')) or managed.get((dg, da), '')
        excl = {(sub(x.findtext('groupId')), sub(x.findtext('artifactId'))) for x in d.findall('exclusions/exclusion')}
        deps.append((dg, da, version(dv), excl))
    POMS[key] = (props, managed, p.findtext('packaging') or 'jar', deps)
    return POMS[key]


def served(g, a):
    try:
        meta = urllib.request.urlopen(f"{CENTRAL}/{g.replace('.', '/')}/{a}/maven-metadata.xml", timeout=60).read()
    except Exception:
        return []
    return sorted((x.decode() for x in re.findall(rb'<version>([^<]+)</version>', meta)), key=vkey)


def nearest(g, a, v):
    """v, or the lowest served version above it where Maven Central lacks v (it mirrors androidx in part)."""
    if exists(g, a, v, 'pom'):
        return v
    above = [x for x in served(g, a) if vkey(x) > vkey(v) and not re.search(r'alpha|beta|rc', x)]
    return above[0] if above else v


def version(v):
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1) if m else v


def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.\-]', v)]


def main():
    roots = [l.split('#')[0].strip() for l in open(os.path.join(ROOT, 'tools/libraries.txt'))]
    roots = [tuple(r.split(':')) for r in roots if r]
    pinned = {(g, a): v for g, a, v in roots}
    chosen = {}
    queue = [((g, a), v, frozenset()) for g, a, v in roots]
    while queue:
        ga, v, excl = queue.pop(0)
        v = pinned.get(ga, v)
        if ga in chosen and vkey(chosen[ga]) >= vkey(v):
            continue
        chosen[ga] = v = nearest(ga[0], ga[1], v)
        for dg, da, dv, dex in pom(ga[0], ga[1], v)[3]:
            if (dg, da) not in excl and dv:
                queue.append(((dg, da), dv, frozenset(excl | dex)))
    out = []
    for (g, a), v in sorted(chosen.items()):
        if (g, a + '-jvm') in chosen or (g, a + '-android') in chosen:
            continue                     # a multiplatform root: its -jvm or -android artifact holds the classes
        pk = pom(g, a, v)[2]
        if pk != 'aar' and exists(g, a, v, 'jar'):
            kind = ''
        elif pk == 'aar' or exists(g, a, v, 'aar'):
            kind = '<type>aar</type>'
        else:
            continue
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{kind}'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    path = os.path.join(ROOT, 'pom.xml')
    text = open(path).read()
    a, b = text.index(BEGIN) + len(BEGIN), text.index(END)
    open(path, 'w').write(text[:a] + '\n' + '\n'.join(out) + '\n    ' + text[b:])
    print(f'{len(out)} dependencies written')


if __name__ == '__main__':
    main()
