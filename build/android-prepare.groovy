// Runs inside Maven (gmavenplus, generate-sources): puts the AAR libraries' classes on every class path, links the
// resources with Debian's aapt into the apk that Robolectric reads, writes the R classes, merges the manifests and
// copies src/main/java minus build-excludes.txt into target/included-src for the two compilers.
import javax.xml.parsers.DocumentBuilderFactory
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def appPackage = project.properties['app.package']
def android = new File(target, 'android'); android.mkdirs()
def rOut = new File(target, 'generated-sources/r')

// 1. Sources minus the exclusion list.
def excludes = []
def exFile = new File(base, 'build-excludes.txt')
if (exFile.exists()) exFile.eachLine { line ->
    def p = line.replaceAll(/#.*/, '').trim().replaceFirst(/^src\/main\/java\//, '').replaceAll(/\/+$/, '')
    if (p) excludes << p
}
def excludeSet = excludes as Set
def srcRoot = new File(base, 'src/main/java')
def included = new File(target, 'included-src')
included.deleteDir()
def isExcluded = { String rel ->
    def parts = rel.split('/')
    for (int i = 1; i <= parts.length; i++) if (excludeSet.contains(parts[0..<i].join('/'))) return true
    false
}
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcRoot.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (!isExcluded(rel)) {
        def out = new File(included, rel); out.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), out.toPath())
    }
}

// 2. AARs: unzip, treat res for aapt 29, put classes.jar on the class path.
def aarRoot = new File(target, 'aars'); aarRoot.mkdirs()
def aars = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}")
    def stamp = new File(dir, '.version')
    if (!stamp.exists() || stamp.text != a.version) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        treatRes(new File(dir, 'res'))
        def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
        def classes = new File(dir, 'classes.jar')
        if (libs || !classes.exists()) {
            def all = new File(dir, 'classes-all.jar')
            def seen = [] as Set
            new java.util.zip.ZipOutputStream(new FileOutputStream(all)).withCloseable { zos ->
                ((classes.exists() ? [classes] : []) + libs).each { j ->
                    new java.util.zip.ZipFile(j).withCloseable { z ->
                        z.entries().each { e ->
                            if (e.directory || !seen.add(e.name)) return
                            zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << z.getInputStream(e).bytes; zos.closeEntry()
                        }
                    }
                }
            }
        }
        stamp.text = a.version
    }
    def jar = new File(dir, 'classes-all.jar').exists() ? new File(dir, 'classes-all.jar') : new File(dir, 'classes.jar')
    a.file = jar
    def handler = new DefaultArtifactHandler('jar'); handler.addedToClasspath = true
    a.artifactHandler = handler
    aars << dir
}

def unzip(File zip, File dest) {
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs(); out.bytes = z.getInputStream(e).bytes
        }
    }
}

def treatRes(File res) {
    if (!res.exists()) return
    res.listFiles().each { d ->
        def m = d.name =~ /-v(\d+)/
        if (m.find() && (m.group(1) as int) >= 30) d.deleteDir()
    }
    def macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        t.findAll(/<macro name="([^"]+)">([^<]*)<\/macro>/) { all, n, v -> macros[n] = v.trim() }
    }
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8'), o = t
        t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '')
             .replaceAll(/<item name="android:lStar">[^<]*<\/item>/, '')
             .replaceAll(/\s+android:lStar="[^"]*"/, '')
             .replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
             .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
             .replaceAll(/(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"/, '$1')
             .replaceAll(/(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")/, '$1$2')
             .replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
        macros.each { n, v -> t = t.replace("@macro/$n", v) }
        if (!f.parentFile.name.startsWith('values')) t = t.replaceAll(/"@id\//, '"@+id/')
        if (t != o) f.setText(t, 'UTF-8')
    }
}

// 3. Manifest merge: the app's entries win; library permissions and components come in.
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def appDoc = dbf.newDocumentBuilder().parse(new File(base, 'src/main/AndroidManifest.xml'))
def ANDROID = 'http://schemas.android.com/apk/res/android'
def appRoot = appDoc.documentElement
def appApp = appRoot.getElementsByTagName('application').item(0)
def children = { el, tag -> (0..<el.childNodes.length).collect { el.childNodes.item(it) }.findAll { it.nodeType == 1 && (tag == null || it.nodeName == tag) } }
aars.each { dir ->
    def mf = new File(dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def doc = dbf.newDocumentBuilder().parse(mf)
    def root = doc.documentElement
    ['permission', 'uses-permission'].each { tag ->
        children(root, tag).each { p ->
            def name = p.getAttributeNS(ANDROID, 'name').replace('${applicationId}', appPackage)
            if (!children(appRoot, tag).any { it.getAttributeNS(ANDROID, 'name') == name }) {
                def n = appDoc.importNode(p, true); n.setAttributeNS(ANDROID, 'android:name', name)
                appRoot.insertBefore(n, appApp)
            }
        }
    }
    def libApp = children(root, 'application')[0]
    if (libApp == null) return
    children(libApp, null).each { c ->
        def name = c.getAttributeNS(ANDROID, 'name')
        def same = children(appApp, c.nodeName).find { it.getAttributeNS(ANDROID, 'name') == name }
        if (same == null) appApp.appendChild(appDoc.importNode(c, true))
        else if (c.nodeName == 'provider') children(c, 'meta-data').each { md ->
            if (!children(same, 'meta-data').any { it.getAttributeNS(ANDROID, 'name') == md.getAttributeNS(ANDROID, 'name') })
                same.appendChild(appDoc.importNode(md, true))
        }
    }
}
def sw = new StringWriter()
javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(new javax.xml.transform.dom.DOMSource(appDoc), new javax.xml.transform.stream.StreamResult(sw))
def merged = sw.toString().replace('${applicationId}', appPackage)
merged = merged.replaceAll(/\s+tools:[a-zA-Z]+="[^"]*"/, '')
def mergedFile = new File(android, 'AndroidManifest.xml'); mergedFile.setText(merged, 'UTF-8')

// 4. aapt: app res first, then the libraries in class-path order.
rOut.deleteDir(); rOut.mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-m', '-M', mergedFile.path,
           '-I', project.properties['framework.res'], '-F', new File(android, 'resources.ap_').path, '-J', rOut.path,
           '--output-text-symbols', android.path]
def appRes = new File(base, 'src/main/res')
if (appRes.exists()) cmd += ['-S', appRes.path]
aars.each { if (new File(it, 'res').exists()) cmd += ['-S', new File(it, 'res').path] }
// The app's assets and the libraries' (time4j reads its calendar data from them) in one folder: aapt takes one -A.
def assets = new File(android, 'assets'); assets.deleteDir(); assets.mkdirs()
([new File(base, 'src/main/assets')] + aars.collect { new File(it, 'assets') }).findAll { it.exists() }.each { src ->
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def to = new File(assets, src.toPath().relativize(f.toPath()).toString())
        if (!to.exists()) { to.parentFile.mkdirs(); to.bytes = f.bytes }
    }
}
if (assets.list()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer(); proc.consumeProcessErrorStream(err); proc.consumeProcessOutputStream(new StringBuffer())
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)

// 5. R classes: the app's R again in every other package the code imports an R from (one set of resources), and each
//    library's R with only its own symbols, at the app's ids.
def appR = new File(rOut, appPackage.replace('.', '/') + '/R.java').text
def rPackages = new File(base, 'build/r-packages.txt')
if (rPackages.exists()) rPackages.eachLine { line ->
    def p = line.replaceAll(/#.*/, '').trim()
    if (!p) return
    def f = new File(rOut, p.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = appR.replaceFirst(/package [\w.]+;/, "package ${p};")
}
def table = [:]
new File(android, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.matches()) table["${m.group(2)}/${m.group(3)}"] = [m.group(1), m.group(4)]
}
def missing = []
aars.each { dir ->
    def rtxt = new File(dir, 'R.txt')
    if (!rtxt.exists() || rtxt.length() == 0) return
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    if (pkg == appPackage) return
    def byType = [:].withDefault { [] }
    rtxt.eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!m.find()) return
        def type = m.group(2), name = m.group(3)
        def e = table["$type/$name"] ?: table["$type/${name.replace('_android_', '_')}"]
        if (e == null) { missing << "$pkg $type $name"; return }
        byType[type] << (e[0] == 'int[]' ? "public static final int[] $name = ${e[1]};" : "public static final int $name = ${e[1]};")
    }
    def sb = new StringBuilder("package $pkg;\npublic final class R {\n")
    byType.each { type, fields -> sb << "public static final class $type {\n" << fields.unique().join('\n') << "\n}\n" }
    sb << "}\n"
    def f = new File(rOut, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    if (!f.exists()) f.text = sb.toString()
}
new File(android, 'missing-symbols.txt').text = missing.join('\n')

// 6. Robolectric reads the merged manifest and the linked apk.
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties'); cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${mergedFile.absolutePath}\nandroid_resource_apk=${new File(android, 'resources.ap_').absolutePath}\nandroid_custom_package=${appPackage}\n"
