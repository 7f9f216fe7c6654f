/*
 * Prepares an Android app for a build that compiles with plain javac instead of the Android Gradle
 * plugin. AARs are read from target/aars/main and then target/aars/test, each folder in sorted
 * order. Each AAR may first be rewritten in place by Jetifier, and then its jars' class files are
 * extracted. For main AARs only, the resources are also copied out, patched for aapt 1, and
 * collected into two lists: extra -S directories and extra R packages. Both lists must be complete
 * before the single aapt command at the end is built from them.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The build's Android step, run by antrun before javac (what the Android Gradle plugin does with AARs):
 * jetifies support-library AARs, unpacks AAR classes into target/classes (test AARs into target/test-classes),
 * copies AAR res, and runs Debian's aapt to make R for the app and every library package plus target/resources.ap_.
 * Arguments: the project's base directory and framework-res.apk.
 */
public class AndroidPrep {

    public static void main(String[] args) throws Exception {
        // Both arguments are required; with fewer than two, indexing args throws before any work
        // is done.
        Path base = Path.of(args[0]);
        Path frameworkRes = Path.of(args[1]);
        Path target = base.resolve("target");
        Path resOut = target.resolve("aar-res");
        // Wiping the copied library resources each run keeps resources from AARs that were since
        // removed from being passed to aapt as overlays.
        deleteTree(resOut);
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        for (String kind : new String[]{"main", "test"}) {
            Path dir = target.resolve("aars").resolve(kind);
            // A kind with no AAR folder is simply skipped, so a project without test AARs works.
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars = new ArrayList<>();
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting fixes the processing order: when two AARs carry the same class path, the
                // later one's file wins, and the -S and package order stays the same between runs.
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
            Path classes = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            for (Path aar : aars) {
                // Jetifying happens before unpacking and copying, so the extracted classes and
                // resources come from the rewritten archive.
                if (needsJetifier(aar)) jetify(aar);
                unpackClasses(aar, classes);
                if (kind.equals("main")) {
                    // The output folder is the file name without its extension, for example
                    // "lib-1.2.aar" gives target/aar-res/lib-1.2.
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path out = resOut.resolve(name);
                    String pkg = copyRes(aar, out);
                    if (Files.isDirectory(out.resolve("res"))) {
                        sanitize(out.resolve("res"));
                        resDirs.add(out.resolve("res"));
                    }
                    // A package is listed once, and only when the AAR contributes resources or a
                    // non-empty R.txt; an AAR with only classes adds no R class.
                    if (pkg != null && !packages.contains(pkg)
                            && (Files.isDirectory(out.resolve("res")) || nonEmpty(out.resolve("R.txt")))) {
                        packages.add(pkg);
                    }
                }
            }
        }
        // The R output is cleared and recreated so R classes for packages that are no longer
        // listed do not linger.
        Path gen = target.resolve("generated-sources").resolve("r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package subfolders under -J, and --auto-add-overlay lets the later
        // -S directories add resources that the app's own res does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Library directories follow src/main/res on the command line, in the same sorted order as
        // the AARs.
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // The app's own package is removed so it is never passed as an extra package, even if a
        // library declares it.
        packages.remove("com.ixvarix.titaidashi");
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // Packages are joined with colons, for example "a.b:c.d", and aapt writes one R class
            // for each with the same ids.
            cmd.add(String.join(":", packages));
        }
        // inheritIO streams aapt's output into the build log; a non-zero exit aborts the build
        // with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** An AAR needs Jetifier when its classes refer to android/support classes that it doesn't define itself. */
    static boolean needsJetifier(Path aar) throws IOException {
        Set<String> defined = new TreeSet<>();
        Set<String> referred = new TreeSet<>();
        // Matches slash-separated internal class names, including inner classes with $, wherever
        // they appear in the class bytes.
        Pattern ref = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry jar = zip.getEntry("classes.jar");
            // An AAR without classes.jar has nothing to rewrite.
            if (jar == null) return false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (!e.getName().endsWith(".class")) continue;
                    // Every class in the jar counts as defined, whatever its package; only
                    // android/support names are ever subtracted in a meaningful way.
                    defined.add(e.getName().replaceAll("\\.class$", ""));
                    // ISO-8859-1 maps each byte to exactly one char, so binary class data always
                    // decodes, and the ASCII class names in the constant pool can be searched as
                    // text.
                    String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                    Matcher m = ref.matcher(text);
                    while (m.find()) referred.add(m.group());
                }
            }
        }
        // For example, a jar that ships android/support/v4/Foo and refers only to Foo ends with an
        // empty set and is left alone, while a reference to an outside support class keeps the set
        // non-empty.
        referred.removeAll(defined);
        return !referred.isEmpty();
    }

    static void jetify(Path aar) throws IOException {
        // The transform writes to a sibling file first; the original is replaced only once the
        // transform has returned.
        Path out = aar.resolveSibling(aar.getFileName() + ".jetified");
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(aar.toFile(), out.toFile())), true, false);
        Files.move(out, aar, StandardCopyOption.REPLACE_EXISTING);
    }

    static void unpackClasses(Path aar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                String n = e.getName();
                // Classes come from classes.jar and from every jar under libs/, all into the same
                // folder.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // META-INF is skipped except for services, so service registrations
                            // reach the classpath while manifests and signature files do not.
                            if (c.isDirectory() || (cn.startsWith("META-INF/") && !cn.startsWith("META-INF/services/"))) {
                                continue;
                            }
                            Path dest = classes.resolve(cn);
                            Files.createDirectories(dest.getParent());
                            // Files.write truncates any existing file, so a class already
                            // extracted from an earlier jar or AAR is overwritten.
                            Files.write(dest, in.readAllBytes());
                        }
                    }
                }
            }
        }
    }

    /** Copies res/, R.txt and the manifest of an AAR; returns the library's package. */
    static String copyRes(Path aar, Path out) throws IOException {
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                String n = e.getName();
                // Directory entries are skipped; parent folders are created from each file's own
                // path instead.
                if (e.isDirectory()) continue;
                if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        Path manifest = out.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            // Takes the first package="..." attribute in the manifest text.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) pkg = m.group(1);
        }
        // The result is null when the AAR has no manifest or the manifest has no package
        // attribute.
        return pkg;
    }

    /** Rewrites aapt2-era resource XML so that aapt 1 takes it. */
    static void sanitize(Path res) throws IOException {
        Set<String> ids = new LinkedHashSet<>();
        Set<String> declared = new TreeSet<>();
        // Matches both @id/ and @+id/ references but not @android:id/, so framework ids are never
        // redeclared.
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        // Finds id items whichever order the type and name attributes appear in; only one of the
        // two groups is set for each match.
        Pattern idDecl = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Files.walk(res)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
        }
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // Turns the short <id name="x"/> form into an id item.
            String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Only folders such as values or values-v21 hold declare-styleable blocks, so only
            // their files are filtered.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                fixed = dropFrameworkAttrFormats(fixed);
            }
            Matcher m = idRef.matcher(fixed);
            while (m.find()) ids.add(m.group(1));
            Matcher d = idDecl.matcher(fixed);
            while (d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2));
            // Files are rewritten only when something changed.
            if (!fixed.equals(text)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
        }
        // For example, a layout using @+id/title with no id item anywhere leaves "title" here, and
        // it gets its own item in aapt1_ids.xml.
        ids.removeAll(declared);
        if (ids.isEmpty()) return;
        // Because ids is a LinkedHashSet, items are written in first-seen order.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        Path values = res.resolve("values");
        Files.createDirectories(values);
        Files.writeString(values.resolve("aapt1_ids.xml"), sb.toString(), StandardCharsets.UTF_8);
    }

    /** Inside declare-styleable, android: attrs lose their format and children, and repeats are dropped. */
    static String dropFrameworkAttrFormats(String text) {
        StringBuilder out = new StringBuilder();
        // Each declare-styleable block is matched lazily across lines, so adjacent blocks are
        // handled one at a time and text between them is copied unchanged.
        Matcher styleable = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        int last = 0;
        while (styleable.find()) {
            out.append(text, last, styleable.start());
            String block = styleable.group();
            // An android: attr with content, such as enum or flag children, is collapsed to a bare
            // reference.
            block = block.replaceAll("(?s)<attr\\s+([^>]*?)name=\"(android:[^\"]+)\"[^>/]*>.*?</attr>", "<attr name=\"$2\"/>");
            // A self-closing android: attr with a format attribute is reduced the same way.
            block = block.replaceAll("<attr\\s+([^>]*?)name=\"(android:[^\"]+)\"[^>]*/>", "<attr name=\"$2\"/>");
            Set<String> seen = new TreeSet<>();
            // The trailing whitespace is part of the match, so a dropped duplicate leaves no blank
            // line.
            Matcher a = Pattern.compile("<attr name=\"(android:[^\"]+)\"/>\\s*").matcher(block);
            StringBuilder b = new StringBuilder();
            int l = 0;
            while (a.find()) {
                b.append(block, l, a.start());
                // Only the first reference to each android: attr in a block is kept; the set is
                // per block, so the same attr can still appear in two different styleables.
                if (seen.add(a.group(1))) b.append(a.group());
                l = a.end();
            }
            b.append(block.substring(l));
            out.append(b);
            last = styleable.end();
        }
        // Everything after the last block, or the whole text when there is no block, is appended
        // as is.
        out.append(text.substring(last));
        return out.toString();
    }

    static boolean nonEmpty(Path f) throws IOException {
        return Files.exists(f) && Files.size(f) > 0;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted.
            s.sorted(Collections.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }
}
