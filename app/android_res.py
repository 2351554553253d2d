#!/usr/bin/env python3
"""Links the app's resources with every AAR's resources through Debian's aapt.
Usage: android_res.py <root> <build dir> <unpacked AARs>
Each AAR's res is copied under <build dir>/lib-res and adapted to what this aapt reads; then one
`aapt package` writes the R classes into <build dir>/built-src and the resource table into
<build dir>/resources.ap_, and Robolectric's test_config.properties points at them."""
import os, re, shutil, sqlite3, subprocess, sys

root, build, aars = (os.path.abspath(a) for a in sys.argv[1:4])
# com.obvino.core and com.obvino.tenkey keep their first-commit R.java
own_packages = ['com.obvino.gojuon_keyboard', 'com.obvino.qwerty_keyboard', 'com.obvino.symbol_keyboard']


def rewrite(path, change):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = change(text)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def xml_files(res):
    for folder, _, files in os.walk(res):
        for name in files:
            if name.endswith('.xml'):
                yield folder, os.path.join(folder, name)


def prepare(res):
    """This aapt knows no <macro>, no <id/> tag, no fraction in a dimen, no forward @id/."""
    macros = {}
    for _, path in xml_files(res):
        with open(path, encoding='utf-8') as f:
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                macros[name] = value

    def expand(text):
        while '@macro/' in text:
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        return text

    for folder, path in xml_files(res):
        def change(text):
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = expand(text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            # an android: attr that a styleable names takes the framework's format
            text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
            text = re.sub(r'<dimen name="(m3_fab_corner_size)">([^<]*%)</dimen>',
                          r'<item name="\1" type="fraction">\2</item>', text)
            text = text.replace('@dimen/m3_fab_corner_size', '@fraction/m3_fab_corner_size')
            if os.path.basename(folder).startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            return text
        rewrite(path, change)


lib_res, packages = [], []
prep = os.path.join(build, 'lib-res')
shutil.rmtree(prep, ignore_errors=True)
for name in sorted(os.listdir(aars)):
    r_txt = os.path.join(aars, name, 'R.txt')
    if os.path.isfile(r_txt) and os.path.getsize(r_txt):  # its classes read an R class
        with open(os.path.join(aars, name, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    res = os.path.join(aars, name, 'res')
    if os.path.isdir(res) and os.listdir(res):
        copy = os.path.join(prep, name)
        shutil.copytree(res, copy)
        prepare(copy)
        lib_res.append(copy)

main = os.path.join(root, 'src', 'main')
manifest = os.path.join(main, 'AndroidManifest.xml')
apk = os.path.join(build, 'resources.ap_')
command = ['aapt', 'package', '-f', '--auto-add-overlay', '--min-sdk-version', '24', '--target-sdk-version', '34',
           '-M', manifest, '-S', os.path.join(main, 'res')]
if os.path.isdir(os.path.join(main, 'assets')):  # Robolectric reads the assets from the linked table
    command += ['-A', os.path.join(main, 'assets')]
# The lexicon databases that LexiconDatabase copies from the assets, built from their text sources
# (src/main/lexicon/NAME.txt: tab-separated kind, code, word, reading, region, priority, tone_key).
lexicon_src, lexicon = os.path.join(main, 'lexicon'), os.path.join(build, 'lexicon-assets')
if os.path.isdir(lexicon_src):
    shutil.rmtree(lexicon, ignore_errors=True)
    os.makedirs(lexicon)
    for name in sorted(os.listdir(lexicon_src)):
        db = sqlite3.connect(os.path.join(lexicon, name[:-len('.txt')] + '.sqlite'))
        db.execute('CREATE TABLE alias (kind INTEGER NOT NULL, code TEXT NOT NULL, word TEXT NOT NULL, '
                   'reading TEXT NOT NULL, region TEXT NOT NULL, priority INTEGER NOT NULL, tone_key TEXT NOT NULL)')
        db.execute('CREATE INDEX alias_code ON alias (kind, code)')
        with open(os.path.join(lexicon_src, name), encoding='utf-8') as f:
            rows = [line.rstrip('\n').split('\t') for line in f if line.strip() and not line.startswith('#')]
        db.executemany('INSERT INTO alias VALUES (?, ?, ?, ?, ?, ?, ?)', rows)
        db.commit()
        db.close()
    command += ['-A', lexicon]
for res in lib_res:
    command += ['-S', res]
command += ['-I', os.path.join(build, 'link', 'android-link.jar'),
            '--extra-packages', ':'.join(packages + own_packages),
            '-m', '-J', os.path.join(build, 'built-src'), '-F', apk]
subprocess.run(command, check=True)

config = os.path.join(build, 'classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
    f.write(f'android_merged_manifest={manifest}\n'
            f'android_merged_resources={os.path.join(main, "res")}\n'
            f'android_merged_assets={os.path.join(main, "assets")}\n'
            f'android_resource_apk={apk}\n'
            'android_custom_package=com.emysti.edou\n')
