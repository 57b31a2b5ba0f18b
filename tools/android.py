#!/usr/bin/env python3
"""The Android part of the build, run by Maven (exec-maven-plugin) before the compilers.

1. Unpacks the classes of each Android library (AAR, copied by maven-dependency-plugin to target/aar)
   into target/classes, or into target/test-classes for the libraries that only the tests use.
2. Links src/main/res with the libraries' resources by Debian's aapt: the resource apk that
   Robolectric loads (target/resources.ap_), and the R classes with their final ids, compiled into
   target/classes: com.fenlevel's from aapt, each library package's from its R.txt, and those of the
   app's own module packages (OWN_R) as copies of the app's.
3. Generates the view-binding classes of res/layout into target/generated-sources/binding; a layout whose
   root names its `tools:constructor` gets the form that its callers hold (see held_form). A binding whose views
   are not in the build yet goes to target/generated-sources/binding-pending, compiled with src/pending/java.
4. Writes com/android/tools/test_config.properties for Robolectric with this machine's paths.
Each step is skipped while its inputs are unchanged.
Usage: python3 tools/android.py M2_REPOSITORY
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.fenlevel'
# Packages of the app's own modules whose code reads an R class of its own: each gets the app's symbols.
OWN_R = ['com.tormelin.libframe', 'com.tormelin.frame', 'com.tormelin.commonlib', 'com.ralmetix.android.lib',
         'com.ralmetix.android.lib.google', 'com.fenlevel.video', 'com.fenlevel.appweibo', 'app.ok.jzyd.app.android',
         'com.tormelin.analytics', 'com.tormelin.analytics.appsflyer', 'com.tormelin.message.firebase',
         'com.tormelin.share', 'com.tormelin.viewlib.nav', 'com.fenlevel.account', 'com.fenlevel.cashcoin',
         'com.fenlevel.home.tab', 'com.fenlevel.home.tab.foryou', 'com.fenlevel.search', 'com.fenlevel.zone.ndaction',
         'com.tormelin.advertise.admob']


def run(*cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.exit(f'{cmd[0]} failed:\n{r.stdout}\n{r.stderr}')
    return r.stdout


def files(*tops):
    for top in tops:
        if os.path.isfile(top):
            yield top
        for r, _, names in os.walk(top):
            for n in names:
                yield os.path.join(r, n)


def fresh(name, inputs, extra=''):
    """(whether the stamp `name` records the same inputs, paths, sizes and times, and extra, as now; what records them)"""
    h = hashlib.sha1(open(__file__, 'rb').read() + extra.encode())
    for p in sorted(inputs):
        st = os.stat(p)
        h.update(f'{p}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    stamp = os.path.join(T, 'android', name + '.stamp')
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest():
        return True, lambda: None
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    return False, lambda: open(stamp, 'w').write(h.hexdigest())


def unpack(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                tmp = os.path.join(T, 'android', 'jar.tmp')
                with open(tmp, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if not e.endswith('/') and not e.startswith('META-INF/MANIFEST') and e != 'module-info.class' \
                                and not stubbed(e):
                            j.extract(e, dest)


def stubbed(entry):
    """Whether stubs/java holds a stand-in of the class file's top-level class: the stand-in is built instead."""
    top = os.path.join(ROOT, 'stubs/java', entry[:-len('.class')].split('$')[0])
    return entry.endswith('.class') and (os.path.exists(top + '.java') or os.path.exists(top + '.kt'))


def step_classes(main, test):
    ok, done = fresh('classes', main + test)
    if ok:
        return
    for aar in main:
        unpack(aar, os.path.join(T, 'classes'))
    names = {os.path.basename(a) for a in main}
    for aar in test:
        if os.path.basename(aar) not in names:
            unpack(aar, os.path.join(T, 'test-classes'))
    done()


# aapt (Android 10) rejects some newer syntax of the libraries' resources: rewritten in the copies.
FIXES = [
    (re.compile(r'<overlayable\b.*?</overlayable>', re.S), ''),
    (re.compile(r'<attr\b[^>]*name="android:[^>]*>'), lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0))),
    (re.compile(r'<id name="([^"]*)"\s*/>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'<(?:dimen name="([^"]*)"|item name="([^"]*)" type="dimen")>(-?[0-9.]+%)</(?:dimen|item)>'),
     r'<item name="\1\2" type="dimen" format="fraction">\3</item>'),
    (re.compile(r'"@id/'), '"@+id/'),    # aapt knows an id only once it is declared, further down the file
]
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
INLINE = re.compile(r'<aapt:attr name="([^"]+)">\s*((?:(?!<aapt:attr).)*?)\s*</aapt:attr>', re.S)


def inline(path, text):
    """Moves each inline <aapt:attr> resource into a file of its own beside the file, as aapt2 does."""
    folder, name = os.path.split(path[:-4])
    xmlns = ' '.join(sorted(set(re.findall(r'xmlns:\w+="[^"]*"', text))))
    n = 0
    while True:
        m = INLINE.search(text)
        if not m:
            return text
        child = f'{name}__inline{n}'
        n += 1
        body = re.sub(r'^<([\w.:-]+)', lambda t: f'<{t.group(1)} {xmlns}', m.group(2), count=1)
        open(os.path.join(folder, child + '.xml'), 'w', encoding='utf-8').write(body)
        parent, depth = m.start(), 0
        while True:                      # the start tag that the <aapt:attr> sits in
            parent = text.rindex('<', 0, parent)
            tag = text[parent:text.index('>', parent) + 1]
            if tag[1] in '!?' or tag.endswith('/>'):
                continue
            if tag[1] == '/':
                depth += 1
            elif depth:
                depth -= 1
            else:
                break
        close = parent + len(tag) - 1
        ref = f' {m.group(1)}="@{os.path.basename(folder).split("-")[0]}/{child}"'
        text = text[:close] + ref + text[close:m.start()] + text[m.end():]


def fix(res):
    paths = [p for p in files(res) if p.endswith('.xml')]
    texts = {p: open(p, encoding='utf-8').read() for p in paths}
    macros = {k: v.strip() for t in texts.values() for k, v in MACRO.findall(t)}
    for p, text in texts.items():
        new = MACRO.sub('', text)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        for rx, rep in FIXES:
            new = rx.sub(rep, new)
        if '/values' not in p and 'aapt:attr' in new:
            new = inline(p, new)
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)


def symbols(path):
    """{(type, name): (javatype, value)} of an R.txt."""
    out = {}
    for line in open(path):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line.strip())
        if m:
            out[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return out


def final_ids(lib, app):
    """A library's symbols with the app's final ids. A styleable keeps the framework attributes of the
    library's R.txt (stable ids), also those that aapt, linking against an older framework, left out."""
    out = {k: app[k] for k in lib if k in app and k[0] != 'styleable'}
    for (typ, name), (jt, value) in lib.items():
        if typ != 'styleable' or jt != 'int[]':
            continue
        ids = [int(x, 16) for x in re.findall(r'0x([0-9a-fA-F]+)', value)]
        members = []
        for (t2, child), (j2, index) in lib.items():
            if t2 == 'styleable' and j2 == 'int' and child.startswith(name + '_') and int(index) < len(ids):
                attr = child[len(name) + 1:]
                if attr.startswith('android_') and ids[int(index)] >> 24 == 1:
                    members.append((ids[int(index)], child))
                elif ('attr', attr) in app:
                    members.append((int(app[('attr', attr)][1], 16), child))
        members = sorted(set(members))
        out[(typ, name)] = ('int[]', '{ ' + ', '.join(f'0x{i:08x}' for i, _ in members) + ' }')
        for i, (_, child) in enumerate(members):
            out[(typ, child)] = ('int', str(i))
    return out


def r_java(package, syms):
    by_type = {}
    for (typ, name), (jt, value) in sorted(syms.items()):
        by_type.setdefault(typ, []).append(f'    public static final {jt} {name} = {value};')
    body = ''.join(f'  public static final class {typ} {{\n' + '\n'.join(lines) + '\n  }\n'
                   for typ, lines in sorted(by_type.items()))
    path = os.path.join(T, 'android', 'r', package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')
    return path


def step_resources(main):
    ok, done = fresh('resources', main + [MANIFEST] + list(files(RES)))
    if ok:
        return
    work = os.path.join(T, 'android')
    shutil.rmtree(os.path.join(work, 'lib'), ignore_errors=True)
    shutil.rmtree(os.path.join(work, 'r'), ignore_errors=True)
    os.makedirs(os.path.join(work, 'r'))
    libs = []
    for aar in main:
        d = os.path.join(work, 'lib', os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            for e in z.namelist():
                if e.startswith('res/') or e in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(e, d)
        package = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        for folder in glob.glob(os.path.join(d, 'res', '*-v[0-9]*')):
            if int(re.search(r'-v(\d+)$', folder).group(1)) > 29:
                shutil.rmtree(folder)    # linked against Android 10's framework, Android 11+ resources can't be
        if os.path.isdir(os.path.join(d, 'res')):
            fix(os.path.join(d, 'res'))
        libs.append((d, package))
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST, '-I', FRAMEWORK,
           '-F', os.path.join(T, 'resources.ap_'), '-J', os.path.join(work, 'r'), '--output-text-symbols', work]
    for d in [RES] + [os.path.join(d, 'res') for d, _ in libs]:
        if os.path.isdir(d):
            cmd += ['-S', d]
    for _ in range(3):
        r = subprocess.run(cmd, capture_output=True, text=True)
        # Debian's framework (Android 10) lacks some newer android: attributes that libraries name
        # (android:lStar in a styleable): left out of the copies; the library R classes keep them.
        missing = set(re.findall(r"No resource found that matches the given name: attr 'android:(\w+)'"
                                 r"|unable to find attribute android:(\w+)", r.stderr))
        missing = {a or b for a, b in missing}
        if r.returncode == 0 or not missing:
            break
        item = re.compile(r'<item name="android:(?:%s)">[^<]*</item>|<attr name="android:(?:%s)"\s*/>'
                          % (('|'.join(missing),) * 2))
        for d, _ in libs:
            for p in files(os.path.join(d, 'res')):
                text = open(p, encoding='utf-8', errors='replace').read() if p.endswith('.xml') else ''
                if item.search(text):
                    open(p, 'w', encoding='utf-8').write(item.sub('', text))
    if r.returncode:
        sys.exit(f'aapt failed:\n{r.stderr}')
    app = symbols(os.path.join(work, 'R.txt'))
    sources = [os.path.join(work, 'r', 'R.java')]      # aapt writes it at the top, whatever the package
    per_package = {}
    for d, package in libs:
        if package != PACKAGE and os.path.exists(os.path.join(d, 'R.txt')):
            per_package.setdefault(package, {}).update(symbols(os.path.join(d, 'R.txt')))
    for package, lib in per_package.items():
        sources.append(r_java(package, final_ids(lib, app)))
    for package in OWN_R:
        sources.append(r_java(package, app))
    run('javac', '-nowarn', '-encoding', 'UTF-8', '-d', os.path.join(T, 'classes'), *sources)
    done()


def declared(top, cls):
    """Whether a source file under top declares the class cls (a.b.C) in its package folder."""
    d = os.path.join(top, os.path.dirname(cls.replace('.', '/')))
    rx = re.compile(r'\b(?:class|interface|object)\s+%s\b' % re.escape(cls.split('.')[-1]))
    return os.path.isdir(d) and any(rx.search(open(os.path.join(d, n), encoding='utf-8', errors='replace').read())
                                    for n in os.listdir(d) if n.endswith(('.kt', '.java')))


def waiting_views(layouts):
    """{layout name: whether a view class that it names is not in the build yet (it waits in src/pending/java, or is
    still missing); its binding then goes with the pending sources}, following includes."""
    views = {}
    for p in layouts:
        root = ET.parse(p).getroot()
        views[os.path.basename(p)[:-4]] = [view_type(e) if e.tag != 'include' else e.get('layout').split('/')[-1]
                                           for e in root.iter() if e.tag not in ('merge', 'requestFocus', 'tag')]
    known = {}

    def waits(cls):
        if cls in views:
            return any(waits(c) for c in views[cls] if c != cls)
        if cls.startswith(('android.', f'{PACKAGE}.databinding.')) or '.' not in cls:
            return False
        if cls not in known:
            built = os.path.exists(os.path.join(T, 'classes', cls.replace('.', '/') + '.class'))
            known[cls] = not (declared(os.path.join(ROOT, 'src/main/java'), cls) or
                              declared(os.path.join(ROOT, 'stubs/java'), cls) or
                              built and not declared(os.path.join(ROOT, 'src/pending/java'), cls))
        return known[cls]
    return {name: waits(name) for name in views}


def step_bindings(m2):
    layouts = [p for p in files(RES) if re.search(r'/layout[^/]*/[^/]+\.xml$', p)]
    out = os.path.join(T, 'generated-sources', 'binding')
    pending = os.path.join(T, 'generated-sources', 'binding-pending')
    waiting = waiting_views(layouts)
    ok, done = fresh('bindings', layouts, ' '.join(sorted(n for n, w in waiting.items() if w)))
    if ok:
        return
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(pending, ignore_errors=True)
    os.makedirs(out)
    if layouts:
        cp = os.path.join(T, 'android', 'binding.classpath')
        if not os.path.exists(cp):
            mvn = ['mvn', '-q', '-B', '-f', os.path.join(ROOT, 'tools/binding/pom.xml'), f'-Dmaven.repo.local={m2}',
                   'dependency:build-classpath', f'-Dmdep.outputFile={cp}']
            if subprocess.run(mvn + ['-o'], capture_output=True).returncode:     # offline first, as the build runs
                run(*mvn)
        run('java', '-cp', open(cp).read().strip(), os.path.join(ROOT, 'tools/binding/Bindings.java'),
            RES, out, os.path.join(T, 'android', 'binding'), PACKAGE)
        held = {os.path.basename(p)[:-4]: held_form(p, out) for p in layouts}
        for name, w in waiting.items():    # bindings of views that wait: compiled with the pending sources
            f = held[name] or os.path.join(PACKAGE.replace('.', '/'), 'databinding', binding_name(name) + '.java')
            if w and os.path.exists(os.path.join(out, f)):
                os.makedirs(os.path.dirname(os.path.join(pending, f)), exist_ok=True)
                os.replace(os.path.join(out, f), os.path.join(pending, f))
    done()


A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'


def binding_name(layout):
    return ''.join(w[:1].upper() + w[1:] for w in layout.split('_')) + 'Binding'


def view_type(e):
    if e.tag == 'include':
        return binding_name(e.get('layout').split('/')[-1])
    tag = e.get('class') if e.tag == 'view' else e.tag
    if '.' in tag:
        return tag
    return {'View': 'android.view.', 'ViewStub': 'android.view.', 'SurfaceView': 'android.view.',
            'TextureView': 'android.view.', 'WebView': 'android.webkit.'}.get(tag, 'android.widget.') + tag


def held_form(path, out):
    """The binding of a layout whose callers hold it as R8 left it: fields renamed, unused views dropped, the
    constructor public where they call it. The root's tools:constructor lists the views that it holds, in the
    constructor's order, each `id` or `id:field`, or `id:field/other` where callers read the view under two names."""
    root = ET.parse(path).getroot()
    spec = root.get(TOOLS + 'constructor')
    if spec is None:
        return
    views = {e.get(A + 'id', '').split('/')[-1]: e for e in root.iter()}
    layout = os.path.basename(path)[:-4]
    name, rt = binding_name(layout), 'android.view.View' if root.tag == 'merge' else view_type(root)
    package = root.get(TOOLS + 'package', PACKAGE)      # the module whose code names the binding
    params, finds, aliases = [('rootView', rt)], [], []
    for item in spec.split():
        vid, _, field = item.partition(':')
        field, *also = field.split('/')      # `id:field/alias`: a second field for the same view
        field, t = field or re.sub(r'_(\w)', lambda m: m.group(1).upper(), vid), view_type(views[vid])
        params.append((field, t))
        aliases += [(a, t, field) for a in also]
        if views[vid] is root:
            finds.append(f'    {t} {field} = ({t}) rootView;\n')
            continue
        find = f'ViewBindings.findChildViewById(rootView, R.id.{vid})'
        finds.append(f'    View {field}_ = {find};\n    if ({field}_ == null) {{\n      throw new NullPointerException('
                     f'"Missing required view with ID: " + rootView.getResources().getResourceName(R.id.{vid}));\n    }}\n')
        finds.append(f'    {t} {field} = ' + (f'{t}.bind({field}_);\n' if views[vid].tag == 'include' else f'({t}) {field}_;\n'))
    text = (f'// Generated by tools/android.py from {layout}.xml. Do not edit!\npackage {package}.databinding;\n\n'
            f'import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n'
            f'import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\nimport {PACKAGE}.R;\n\n'
            f'public final class {name} implements ViewBinding {{\n  public final {rt} rootView;\n'
            + ''.join(f'  public final {t} {f};\n' for f, t in params[1:] + [a[:2] for a in aliases]) +
            f'\n  public {name}(' + ', '.join(f'{t} {f}' for f, t in params) + ') {\n'
            + ''.join(f'    this.{f} = {f};\n' for f, _ in params) + ''.join(f'    this.{a} = {f};\n' for a, _, f in aliases) + '  }\n\n'
            f'  @Override\n  public {rt} getRoot() {{\n    return rootView;\n  }}\n\n'
            + (f'  public static {name} inflate(LayoutInflater inflater, ViewGroup parent) {{\n'     # a <merge> goes into its parent
               f'    inflater.inflate(R.layout.{layout}, parent);\n    return bind(parent);\n  }}\n\n' if root.tag == 'merge' else
               f'  public static {name} inflate(LayoutInflater inflater) {{\n    return inflate(inflater, null, false);\n  }}\n\n'
               f'  public static {name} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{\n'
               f'    View root = inflater.inflate(R.layout.{layout}, parent, false);\n    if (attachToParent) {{\n'
               f'      parent.addView(root);\n    }}\n    return bind(root);\n  }}\n\n') +
            f'  public static {name} bind(View rootView) {{\n' + ''.join(finds) +
            f'    return new {name}(({rt}) rootView, ' + ', '.join(f for f, _ in params[1:]) + ');\n  }\n}\n')
    text = text.replace(', );', ');')
    if package != PACKAGE:
        os.remove(os.path.join(out, PACKAGE.replace('.', '/'), 'databinding', name + '.java'))
    f = os.path.join(package.replace('.', '/'), 'databinding', name + '.java')
    os.makedirs(os.path.dirname(os.path.join(out, f)), exist_ok=True)
    open(os.path.join(out, f), 'w').write(text)
    return f


def step_test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={os.path.join(T, "resources.ap_")}\n'
        f'android_custom_package={PACKAGE}\n')


def check_r_tables():
    """The first commit's R tables stay out: the R classes that this script makes hold the same ids."""
    tables = [p for p in files(os.path.join(ROOT, 'src/main/java')) if re.search(r'/R(\$\w+)?\.java$', p)]
    for p in tables:
        print(f'[ERROR] {p}:[1,1] an R table: tools/android.py makes R with the same ids')
    if tables:
        sys.exit(1)


def main():
    check_r_tables()
    m2 = sys.argv[1]
    os.makedirs(os.path.join(T, 'android'), exist_ok=True)
    main_aars = sorted(glob.glob(os.path.join(T, 'aar/main/*.aar')))
    test_aars = sorted(glob.glob(os.path.join(T, 'aar/test/*.aar')))
    step_classes(main_aars, test_aars)
    step_resources(main_aars)
    step_bindings(m2)
    step_test_config()


if __name__ == '__main__':
    main()
