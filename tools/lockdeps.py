#!/usr/bin/env python3
"""Resolves deps.txt the way Gradle would and writes the locked list into pom.xml.

Maven can't resolve the Android libraries transitively (AAR deps without <type>, exact-version ranges of androidx
siblings, Kotlin Multiplatform roots), so this walks the POMs and Gradle .module files itself: the highest version
wins, dependencyConstraints raise versions of modules in the graph, KMP roots are replaced by their Android/JVM
variant. Run it only when deps.txt changes (it needs the network); the result is committed in pom.xml.

deps.txt: `compile|test|force group:artifact:version` a line; `#` starts a comment.
"""
import concurrent.futures
import glob
import json
import os
import re
import sys
import urllib.error
import urllib.request
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
CACHE = os.path.expanduser('~/.cache/lockdeps')
ANDROID_GROUPS = re.compile(r'^(androidx\.|com\.google\.android|com\.google\.firebase|org\.jetbrains|io\.coil-kt|'
                            r'com\.airbnb|io\.ktor|io\.github\.jan-tennert|com\.squareup|com\.google\.code\.gson|'
                            r'com\.jakewharton|com\.github|com\.vanniktech|com\.auth0|nl\.dionsegijn|net\.time4j|'
                            r'com\.google\.guava|com\.google\.errorprone|org\.checkerframework|com\.bumptech|'
                            r'com\.google\.j2objc|javax\.inject|org\.jspecify|com\.google\.dagger|co\.touchlab|'
                            r'com\.benasher44|org\.slf4j|io\.insert-koin)')


def repo_url():
    if os.environ.get('LOCKDEPS_REPO'):
        return os.environ['LOCKDEPS_REPO'].rstrip('/')
    # Maven's own default repository, read from its super POM, so that this file names no host.
    for jar in glob.glob('/usr/share/maven/lib/maven-model-builder*.jar'):
        with zipfile.ZipFile(jar) as z:
            pom = z.read('org/apache/maven/model/pom-4.0.0.xml').decode()
        return re.search(r'<repository>.*?<url>(.*?)</url>', pom, re.S).group(1).rstrip('/')
    raise SystemExit('set LOCKDEPS_REPO')


REPO = repo_url()


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        with open(local, 'rb') as f:
            data = f.read()
        return data or None
    try:
        with urllib.request.urlopen(REPO + '/' + path, timeout=60) as r:
            data = r.read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        data = b''
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, 'wb') as f:
        f.write(data)
    return data or None


def base(g, a, v):
    return '%s/%s/%s/%s-%s' % (g.replace('.', '/'), a, v, a, v)


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        m = re.match(r'^(\d+)(.*)$', p)
        if m:
            out.append((2, int(m.group(1)), m.group(2)))
        else:
            rank = {'alpha': 0, 'beta': 0.5, 'rc': 0.8}.get(re.sub(r'\d+', '', p.lower()), 0.9)
            num = re.sub(r'\D', '', p)
            out.append((1, rank, int(num) if num else 0))
    return out + [(1.5, 0, 0)]  # a release sorts above its qualifiers


def versions(g, a):
    data = fetch('%s/%s/maven-metadata.xml' % (g.replace('.', '/'), a))
    if not data:
        return []
    return [e.text for e in ET.fromstring(data).iter('version')]


def available(g, a, v):
    if fetch(base(g, a, v) + '.pom'):
        return v
    later = sorted([x for x in versions(g, a) if vkey(x) > vkey(v) and '-' not in x], key=vkey)
    if not later:
        raise SystemExit('not served: %s:%s:%s' % (g, a, v))
    print('NOTE: %s:%s:%s is not served, taking %s' % (g, a, v, later[0]), file=sys.stderr)
    return later[0]


def strip_ns(tree):
    for e in tree.iter():
        if '}' in e.tag:
            e.tag = e.tag.split('}', 1)[1]
    return tree


def pom_model(g, a, v):
    """Properties, dependencyManagement and packaging, with the parent chain folded in."""
    root = strip_ns(ET.fromstring(fetch(base(g, a, v) + '.pom')))
    props, managed = {}, {}
    parent = root.find('parent')
    if parent is not None:
        pp, pm, _, _ = pom_model(parent.findtext('groupId'), parent.findtext('artifactId'), parent.findtext('version'))
        props.update(pp)
        managed.update(pm)
    props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
    for p in root.find('properties') if root.find('properties') is not None else []:
        props[p.tag] = (p.text or '').strip()

    def interp(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s
    for d in root.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv = interp(d.findtext('groupId')), interp(d.findtext('artifactId')), interp(d.findtext('version'))
        if d.findtext('scope') == 'import':
            managed.update(pom_model(dg, da, dv)[1])
        else:
            managed[(dg, da)] = dv
    return props, managed, root, interp


def packaging(g, a, v):
    root = strip_ns(ET.fromstring(fetch(base(g, a, v) + '.pom')))
    return root.findtext('packaging') or 'jar'


def lower_bound(version):
    """A plain version as it is; a range ([1.0,2.0), [1.0]) as its first bound."""
    return re.sub(r'[\[\]()]', '', version).split(',')[0]


def module_requests(entries):
    """(group, module, version) of Gradle module dependencies or constraints that name a version."""
    out = []
    for d in entries:
        ver = d.get('version', {})
        dv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
        if dv:
            out.append((d['group'], d['module'], lower_bound(dv)))
    return out


def node_deps(g, a, v):
    """(dependencies, constraints, replacement, file type) of one module version."""
    data = fetch(base(g, a, v) + '.module')
    if data:
        mod = json.loads(data)
        variants = [x for x in mod.get('variants', []) if x.get('attributes', {}).get('org.gradle.usage') == 'java-runtime'
                    and x.get('attributes', {}).get('org.gradle.category', 'library') == 'library']

        def score(x):
            at = x['attributes']
            plat = at.get('org.jetbrains.kotlin.platform.type')
            s = {'androidJvm': 3, 'jvm': 2, None: 1}.get(plat, -10)
            if at.get('org.gradle.jvm.environment') == 'android':
                s += 0.5
            if 'release' in x['name'].lower():
                s += 0.2
            if 'debug' in x['name'].lower() or 'fake' in x['name'].lower():
                s -= 5
            return s
        variants.sort(key=score, reverse=True)
        if variants and score(variants[0]) > 0:
            var = variants[0]
            if 'available-at' in var:
                at = var['available-at']
                return [], [], (at['group'], at['module'], at['version']), None
            deps = module_requests(var.get('dependencies', []))
            cons = module_requests(var.get('dependencyConstraints', []))
            files = [f['name'] for f in var.get('files', [])]
            ftype = 'aar' if any(f.endswith('.aar') for f in files) else ('jar' if files else None)
            return deps, cons, None, ftype
    props, managed, root, interp = pom_model(g, a, v)
    deps = []
    for d in root.findall('dependencies/dependency'):
        if d.findtext('scope') in ('test', 'provided', 'system') or d.findtext('optional') == 'true':
            continue
        dg, da = interp(d.findtext('groupId')), interp(d.findtext('artifactId'))
        dv = interp(d.findtext('version')) or managed.get((dg, da))
        if not dv:
            continue
        deps.append((dg, da, lower_bound(dv)))
    pk = root.findtext('packaging') or 'jar'
    return deps, [], None, ('aar' if pk == 'aar' else ('jar' if pk in ('jar', 'bundle') else None))


def resolve(roots, forced):
    selected = dict(forced)
    info = {}
    pool = concurrent.futures.ThreadPoolExecutor(16)
    while True:
        seen, stack, changed, cons = set(), list(roots), False, []
        order = []
        while stack:
            g, a, v = stack.pop(0)
            key = (g, a)
            if key not in forced and (key not in selected or vkey(v) > vkey(selected[key])):
                selected[key] = v
                changed = True
            if key in seen:
                continue
            seen.add(key)
            order.append(key)
            sv = selected[key]
            if (g, a, sv) not in info:
                sv2 = available(g, a, sv)
                if sv2 != sv:
                    selected[key] = sv = sv2
                info[(g, a, sv)] = node_deps(g, a, sv)
            deps, c, repl, _ = info[(g, a, sv)]
            cons += c
            if repl:
                if repl[1].endswith('-android') and not fetch(base(*repl) + '.pom'):
                    repl = (repl[0], repl[1][:-len('-android')] + '-jvm', repl[2])  # the JVM build serves Android too
                stack.append(repl)
            stack.extend(deps)
            list(pool.map(lambda d: fetch(base(d[0], d[1], d[2]) + '.module'), deps))
        for g, a, v in cons:
            if (g, a) in seen and (g, a) not in forced and vkey(v) > vkey(selected[(g, a)]) \
                    and fetch(base(g, a, v) + '.pom'):  # a constraint to a version that is not served is left out
                selected[(g, a)] = v
                changed = True
        if not changed:
            return [(g, a, selected[(g, a)], info[(g, a, selected[(g, a)])]) for g, a in order
                    if (g, a, selected[(g, a)]) in info]


def main():
    lines = [l.split('#')[0].split() for l in open(os.path.join(ROOT, 'deps.txt'))]
    lines = [l for l in lines if l]
    forced = {tuple(c.split(':')[:2]): c.split(':')[2] for k, c in lines if k == 'force'}
    comp = [tuple(c.split(':')[:3]) for k, c in lines if k == 'compile']
    test = [tuple(c.split(':')[:3]) for k, c in lines if k == 'test']
    compile_set = {(g, a) for g, a, _, _ in resolve(comp, forced)}
    # Plain Java test libraries (robolectric, junit) keep Maven's own resolution.
    plain = [t for t in test if not ANDROID_GROUPS.match(t[0])]
    out = ['<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><scope>test</scope>'
           '</dependency>' % t for t in plain]
    walked = [t for t in test if t not in plain]
    for g, a, v, (deps, _, repl, ftype) in resolve(comp + walked, forced):
        if repl or ftype is None:
            continue
        if ftype == 'jar' and packaging(g, a, v) == 'aar':
            ftype = 'aar'
        android = bool(ANDROID_GROUPS.match(g)) or (g, a) in compile_set
        entry = '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>' % (g, a, v)
        if ftype == 'aar':
            entry += '<type>aar</type>'
        if (g, a) not in compile_set:
            entry += '<scope>test</scope>'
        if android:
            entry += '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
        out.append(entry + '</dependency>')
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    block = '<!-- BEGIN locked deps -->\n    ' + '\n    '.join(sorted(out)) + '\n    <!-- END locked deps -->'
    pom = re.sub(r'<!-- BEGIN locked deps -->.*<!-- END locked deps -->', lambda m: block, pom, flags=re.S)
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    print('%d locked dependencies' % len(out))


if __name__ == '__main__':
    main()
