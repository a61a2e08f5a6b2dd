#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml); arguments: the android-all jar and
the compile class path.

- unzips the classes of each AAR into target/classes (test AARs into target/test-classes);
- writes target/javac-view, the library classes of build/opened.txt opened for javac;
- makes the libraries' resources readable by Debian's aapt, packages them with src/main/res and
  writes R for the app and one R class per library package;
- writes the Robolectric test config that points at the manifest and the resource package.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FRAMEWORK_API = 29
T = os.path.abspath('target')


def read_list(name):
    path = os.path.join(T, name)
    return [p for p in open(path).read().strip().split(os.pathsep) if p] if os.path.exists(path) else []


def unpack_classes(aar, dest, services):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            with z.open(j) as jf, zipfile.ZipFile(jf) as inner:
                for n in inner.namelist():
                    if n.endswith('/'):
                        continue
                    data = inner.read(n)
                    if n.startswith('META-INF/services/'):
                        services.setdefault(n, []).append(data)
                        continue
                    if n.endswith('.kotlin_module'):
                        n = f'META-INF/{name}-{os.path.basename(n)}'
                    target = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, 'wb') as f:
                        f.write(data)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def fix_values(text, known):
    text = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    # android: attributes the framework lacks, in styleables and styles
    text = re.sub(r'\s*<attr (?:format="[^"]*" )?name="android:(\w+)"[^>]*/>', lambda m: '' if m.group(1) not in known else m.group(0), text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: '' if m.group(1) not in known else m.group(0), text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>', lambda m: '' if m.group(1) not in known else m.group(0), text)
    # an android: attr redeclared with a format
    text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def dedupe(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr )', m.group(0)):
            n = re.match(r'<attr name="([^"]+)"', line)
            if n and n.group(1) in seen:
                line = re.sub(r'^<attr [^>]*?(/>|>.*?</attr>)', '', line, flags=re.S)
            elif n:
                seen.add(n.group(1))
            out.append(line)
        return ''.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def fix_xml(text, known):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if m.group(1) not in known else m.group(0), text)
    return re.sub(r'"@id/', '"@+id/', text)


def copy_res(aar, dest, known):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        macros = {}
        for n in names:
            if n.startswith('res/values') and n.endswith('.xml'):
                for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode()):
                    macros[k] = v
        for n in names:
            folder = n.split('/')[1]
            api = re.search(r'-v(\d+)(-|$)', folder)
            if api and int(api.group(1)) > FRAMEWORK_API:
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                for k, v in macros.items():
                    text = text.replace(f'@macro/{k}', v)
                text = fix_values(text, known) if folder.startswith('values') else fix_xml(text, known)
                data = text.encode('utf-8')
            target = os.path.join(dest, n[4:])
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(data)
        for n in z.namelist():
            if n.startswith('assets/') and not n.endswith('/'):
                target = os.path.join(T, 'merged-assets', n[7:])
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, 'wb') as f:
                    f.write(z.read(n))
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
        return package, rtxt


def write_r(package, rtxt, ids, android_attrs, out):
    """R of a library: its symbols with the ids of this run. Styleables are rebuilt from their attr
    names, sorted by id, android: attrs taking the ids of the framework that the tests run on."""
    classes, styleables, current = {}, {}, None
    for line in rtxt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) < 4:
            continue
        kind, typ, name, _ = parts
        if typ != 'styleable':
            if (typ, name) in ids:
                classes.setdefault(typ, []).append(f'    public static int {name} = {ids[(typ, name)]};')
        elif kind == 'int[]':
            current = name
            styleables[current] = []
        else:
            attr = name[len(current) + 1:]
            if attr.startswith('android_'):
                value = android_attrs.get(attr[8:])
            else:
                value = int(ids[('attr', attr)], 16) if ('attr', attr) in ids else None
            if value is not None:
                styleables[current].append((value, name))
    for name, entries in styleables.items():
        entries.sort()
        lines = classes.setdefault('styleable', [])
        lines.append(f'    public static int[] {name} = {{ ' + ', '.join(hex(v) for v, _ in entries) + ' };')
        lines += [f'    public static int {field} = {i};' for i, (_, field) in enumerate(entries)]
    if not classes:
        return
    body = '\n'.join(f'  public static final class {t} {{\n' + '\n'.join(lines) + '\n  }' for t, lines in classes.items())
    path = os.path.join(out, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n{body}\n}}\n')


def u2(data, i):
    return int.from_bytes(data[i:i + 2], 'big')


def open_class(data, members, nested):
    """Returns the class file with the class and the named fields and methods public, not final (a
    replacing class may hide them) and no longer synthetic (as Kotlin marks its internal fields and
    accessors), and with no
    InnerClasses entries for the nested classes named (so that javac takes them as top-level
    classes under their binary names). An anonymous class also loses its EnclosingMethod and the
    generic signatures that name the enclosing method's type variables."""
    names, classes, i = {}, {}, 10
    n, index = u2(data, 8), 1
    while index < n:
        tag = data[i]
        if tag == 1:
            length = u2(data, i + 1)
            names[index] = data[i + 3:i + 3 + length].decode('utf-8', 'replace')
            i += 3 + length
        else:
            if tag == 7:
                classes[index] = u2(data, i + 1)
            i += {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4}.get(tag, 5)
        index += 2 if tag in (5, 6) else 1
    anonymous = 'EnclosingMethod' in names.values()
    dropped = {'EnclosingMethod', 'Signature'} if anonymous else set()

    def public(flags):
        return ((flags & ~0x1016) | 0x1).to_bytes(2, 'big')

    def attributes(i):
        count, kept = u2(data, i), []
        i += 2
        for _ in range(count):
            end = i + 6 + int.from_bytes(data[i + 2:i + 6], 'big')
            name = names[u2(data, i)]
            if name == 'InnerClasses':
                entries = [data[j:j + 8] for j in range(i + 8, end, 8) if names[classes[u2(data, j)]] not in nested]
                kept.append(data[i:i + 2] + (2 + 8 * len(entries)).to_bytes(4, 'big')
                            + len(entries).to_bytes(2, 'big') + b''.join(entries))
            elif name not in dropped:
                kept.append(data[i:end])
            i = end
        return len(kept).to_bytes(2, 'big') + b''.join(kept), i

    out = data[:i] + public(u2(data, i)) + data[i + 2:i + 6]
    i += 6
    end = i + 2 + 2 * u2(data, i)
    out += data[i:end]
    i = end
    for _ in range(2):
        count = u2(data, i)
        out += data[i:i + 2]
        i += 2
        for _ in range(count):
            flags = u2(data, i)
            out += (public(flags) if names[u2(data, i + 2)] in members else data[i:i + 2]) + data[i + 2:i + 6]
            part, i = attributes(i + 6)
            out += part
    return out + attributes(i)[0]


def referring(nested):
    """The library class files that name one of the nested classes."""
    wanted = [n.encode() for n in nested]
    for root, _, files in os.walk(os.path.join(T, 'classes')):
        for f in files:
            if f.endswith('.class'):
                path = os.path.join(root, f)
                data = open(path, 'rb').read()
                if any(w in data for w in wanted):
                    yield os.path.relpath(path, os.path.join(T, 'classes'))[:-6]


def javac_view():
    """Library classes and members that first-commit library files reach from another package,
    opened the way R8 opened them for the original build, for javac only (target/javac-view)."""
    view = os.path.join(T, 'javac-view')
    shutil.rmtree(view, ignore_errors=True)
    opened = {}
    for line in open('build/opened.txt'):
        if line.strip() and not line.startswith('#'):
            name, *members = line.split()
            opened[name] = set(members)
    nested = {n for n in opened if '$' in n}
    for name in referring(nested):
        opened.setdefault(name, set())
    jars = [j for j in sys.argv[2].split(os.pathsep) if j.endswith('.jar')]
    for name, members in opened.items():
        path = os.path.join(view, name + '.class')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        library = os.path.join(T, 'classes', name + '.class')
        if os.path.exists(library):
            data = open(library, 'rb').read()
        else:
            data = next(zipfile.ZipFile(j).read(name + '.class') for j in jars
                        if name + '.class' in zipfile.ZipFile(j).namelist())
        with open(path, 'wb') as f:
            f.write(open_class(data, members, nested))


def main():
    main_aars = read_list('aars-main.txt')
    test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]
    stamp = os.path.join(T, 'aars.stamp')
    key = '\n'.join(main_aars + test_aars) + open('src/main/AndroidManifest.xml').read()
    for root, _, files in os.walk('src/main/res'):
        for f in sorted(files):
            key += os.path.join(root, f) + str(os.path.getmtime(os.path.join(root, f)))
    if os.path.exists(stamp) and open(stamp).read() == key:
        return javac_view()
    for aars, dest in ((main_aars, 'classes'), (test_aars, 'test-classes')):
        services = {}
        for aar in aars:
            unpack_classes(aar, os.path.join(T, dest), services)
        for n, parts in services.items():
            path = os.path.join(T, dest, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(b'\n'.join(p.rstrip(b'\n') for p in parts) + b'\n')
    javac_view()
    known = framework_attrs()
    res_root = os.path.join(T, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(os.path.join(T, 'merged-assets'), ignore_errors=True)
    os.makedirs(os.path.join(T, 'merged-assets'))
    libs = []
    for aar in main_aars:
        dest = os.path.join(res_root, os.path.basename(aar)[:-4])
        found = copy_res(aar, dest, known)
        if found and found[1]:
            libs.append((dest, *found))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-I', FRAMEWORK,
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for dest, _, _ in libs:
        if os.path.isdir(dest):
            cmd += ['-S', dest]
    cmd += ['-A', os.path.join(T, 'merged-assets'), '-F', os.path.join(T, 'resources.ap_'), '-J', gen, '--output-text-symbols', symbols]
    subprocess.run(cmd, check=True)
    ids = {}
    for line in open(os.path.join(symbols, 'R.txt')):
        parts = line.strip().split(' ', 3)
        ids[(parts[1], parts[2])] = parts[3]
    app = re.search(r'package="([^"]+)"', open('src/main/AndroidManifest.xml').read()).group(1)
    javap = subprocess.run(['javap', '-constants', '-cp', sys.argv[1], 'android.R$attr'], capture_output=True, text=True).stdout
    android_attrs = {n: int(v) for n, v in re.findall(r'int (\w+) = (-?\d+);', javap)}
    for _, package, rtxt in libs:
        if package != app:
            write_r(package, rtxt, ids, android_attrs, gen)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
                f'android_custom_package={app}\n'
                f'android_merged_assets={os.path.join(T, "merged-assets")}\n')
    with open(stamp, 'w') as f:
        f.write(key)


main()
