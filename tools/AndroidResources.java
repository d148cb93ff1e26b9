/*
 * main runs the build step as four stages in a fixed order, sharing state through the static
 * fields: arg must be filled first, because aapt and verbose read it, and rewrites collects counts
 * from copyRes for the closing summary. The framework stub package has to be built before the main
 * aapt run, which loads it with -I. Each run also cleans up after the last one: it recreates the
 * res and symbols trees, deletes class files listed in the previous extraction record, and deletes
 * R.java files that were not regenerated. writeIfChanged leaves files with identical content
 * untouched.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android step of the Maven build (generate-sources), plain JDK, run as
 * {@code java tools/AndroidResources.java basedir=.. aars=.. package=.. aapt=.. framework=.. verbose=..}.
 * For every .aar listed in {@code aars} (Maven's order): extracts classes.jar and libs/*.jar into target/classes,
 * copies res/ to target/android/res/NN-name rewritten for aapt v1. Then one aapt run (app res first) writes
 * target/android/resources.ap_ and R.txt; R classes go to target/generated-sources/android-r (the app's R final,
 * one non-final R per library package with that aar's own symbols); Robolectric's test_config.properties goes to
 * target/generated-test-resources/android.
 */
public class AndroidResources {
    /**
     * Each argument is split at its first '='. For example, "aars=a=b" gives the key aars and the
     * value "a=b".
     */
    static final Map<String, String> arg = new HashMap<>();
    /**
     * Maps a rule name to its replacement count over all aars; as a TreeMap it prints the rules
     * sorted in the summary.
     */
    static final Map<String, Integer> rewrites = new TreeMap<>();
    static Path base, out;

    public static void main(String[] args) throws Exception {
        for (String a : args) arg.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        base = Path.of(arg.get("basedir")).toAbsolutePath();
        out = base.resolve("target/android");
        // The aars file is read whole and trimmed, and its entries are separated by
        // File.pathSeparator (':' on Unix, ';' on Windows).
        String pkg = arg.get("package"), list = Files.readString(Path.of(arg.get("aars"))).trim();
        Path classes = base.resolve("target/classes"), libRes = out.resolve("res");
        // libRes is recreated each run, so directories of aars no longer listed, or left under an
        // old index, don't reach aapt.
        deleteTree(libRes);
        Files.createDirectories(classes);

        // 1. aars: classes, res, package name, own R.txt
        Set<String> extracted = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new TreeMap<>(); // package -> "int|int[] type name"
        // An empty list is special-cased, because "".split gives one empty entry rather than none.
        String[] aars = list.isEmpty() ? new String[0] : list.split(File.pathSeparator);
        for (int i = 0; i < aars.length; i++) {
            Path aar = Path.of(aars[i]);
            // The aar at index 3 named foo.aar gets the directory 03-foo; the index keeps two aars
            // with the same file name apart.
            Path res = libRes.resolve(String.format("%02d-%s", i, aar.getFileName().toString().replaceFirst("\\.aar$", "")));
            Map<String, byte[]> resFiles = new TreeMap<>();
            String libPkg = null;
            Set<String> symbols = new LinkedHashSet<>();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                        extractJar(z.getInputStream(e), classes, extracted);
                    } else if (n.startsWith("res/")) {
                        resFiles.put(n.substring(4), z.getInputStream(e).readAllBytes());
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text(z.getInputStream(e).readAllBytes()));
                        if (m.find()) libPkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        // Only the first three fields are kept, e.g. "int id foo", dropping the
                        // library-local value; the real value is looked up in the merged table
                        // later.
                        for (String l : text(z.getInputStream(e).readAllBytes()).split("\n")) {
                            String[] f = l.trim().split(" ");
                            if (f.length >= 3) symbols.add(f[0] + " " + f[1] + " " + f[2]);
                        }
                    }
                }
            }
            // An aar without res/ files adds no -S directory.
            if (!resFiles.isEmpty()) {
                copyRes(resFiles, res);
                resDirs.add(res);
            }
            // A library needs a manifest package and an R.txt to get its own R. A library with the
            // app's package is skipped, since the app's R holds every symbol. Aars sharing one
            // package merge their symbols into one R.
            if (libPkg != null && !symbols.isEmpty() && !libPkg.equals(pkg))
                libSymbols.computeIfAbsent(libPkg, k -> new LinkedHashSet<>()).addAll(symbols);
        }
        // The record lists the class files extracted on the last run. Those no aar supplied this
        // time are deleted from target/classes, and then the record is replaced with this run's
        // list.
        Path record = out.resolve("extracted-classes.txt");
        if (Files.exists(record))
            for (String f : Files.readAllLines(record)) if (!extracted.contains(f)) Files.deleteIfExists(classes.resolve(f));
        Files.write(record, extracted);

        // 2. API 30-35 framework id stubs, then the one aapt run
        Path stubs = out.resolve("android-sdk35-stubs"), stubValues = stubs.resolve("res/values");
        deleteTree(stubs);
        Files.createDirectories(stubValues);
        String pub = Files.readString(base.resolve("tools/android-sdk35-stubs/res/values/public.xml"));
        Files.writeString(stubValues.resolve("public.xml"), pub);
        StringBuilder defs = new StringBuilder("<resources>\n");
        Matcher pm = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\"").matcher(pub);
        // Each public entry gets a definition: an empty attr, an id item, or an @null item of its
        // type.
        while (pm.find()) defs.append(switch (pm.group(1)) {
            case "attr" -> "<attr name=\"" + pm.group(2) + "\"/>\n";
            case "id" -> "<item type=\"id\" name=\"" + pm.group(2) + "\"/>\n";
            default -> "<item type=\"" + pm.group(1) + "\" name=\"" + pm.group(2) + "\">@null</item>\n";
        });
        Files.writeString(stubValues.resolve("values.xml"), defs.append("</resources>\n"));
        Files.writeString(stubs.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        Path stubApk = stubs.resolve("android-sdk35-stubs.apk");
        // -x builds the stubs as an extending, non-application package, so the ids fixed in
        // public.xml can be referenced by the main run.
        aapt("package", "-f", "-x", "-M", stubs.resolve("AndroidManifest.xml"), "-S", stubs.resolve("res"), "-F", stubApk);

        Path symbolsDir = out.resolve("symbols"), manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = out.resolve("resources.ap_");
        deleteTree(symbolsDir);
        Files.createDirectories(symbolsDir);
        // --auto-add-overlay lets later -S directories add new resources and not only override
        // them. aapt v1 takes the first match left to right, so app res wins over the aars, and
        // earlier aars win over later ones.
        List<Object> cmd = new ArrayList<>(List.of("package", "-f", "--auto-add-overlay", "-M", manifest,
                "-I", arg.get("framework"), "-I", stubApk));
        Path appRes = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets));
        // aapt also writes R.java under symbolsDir, but only R.txt is read below.
        cmd.addAll(List.of("-F", apk, "-m", "-J", symbolsDir, "--output-text-symbols", symbolsDir));
        aapt(cmd.toArray());

        // 3. R classes from R.txt
        Map<String, Map<String, String>> all = new TreeMap<>(); // type -> name -> "int 0x.." or "int[] { .. }"
        for (String l : Files.readAllLines(symbolsDir.resolve("R.txt"))) {
            // The limit of 4 keeps a styleable array whole. In "int[] styleable Foo { 0x1, 0x2 }",
            // f[3] is "{ 0x1, 0x2 }".
            String[] f = l.split(" ", 4);
            all.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], f[0] + " " + f[3]);
        }
        Path rDir = base.resolve("target/generated-sources/android-r");
        Set<Path> written = new HashSet<>();
        written.add(writeR(rDir, pkg, all, true));
        List<String> missing = new ArrayList<>();
        for (var e : libSymbols.entrySet()) {
            Map<String, Map<String, String>> own = new TreeMap<>();
            for (String s : e.getValue()) {
                String[] f = s.split(" ");
                // A symbol the merged table lacks is emitted as 0, or as an empty array for int[],
                // and is reported as missing.
                String v = all.getOrDefault(f[1], Map.of()).get(f[2]);
                if (v == null) {
                    missing.add(e.getKey() + ".R." + f[1] + "." + f[2]);
                    v = f[0].equals("int[]") ? "int[] { }" : "int 0";
                }
                own.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], v);
            }
            written.add(writeR(rDir, e.getKey(), own, false));
        }
        // Any R.java under rDir that was not written this run belongs to a package no longer
        // present and is deleted.
        if (Files.isDirectory(rDir))
            try (Stream<Path> s = Files.walk(rDir)) {
                for (Path p : s.filter(Files::isRegularFile).toList()) if (!written.contains(p)) Files.delete(p);
            }

        // 4. Robolectric's build system properties
        writeIfChanged(base.resolve("target/generated-test-resources/android/com/android/tools/test_config.properties"),
                "# written by tools/AndroidResources.java; read by Robolectric\n"
                        + "android_resource_apk=" + apk + "\nandroid_custom_package=" + pkg
                        + "\nandroid_merged_manifest=" + manifest + "\n");

        System.out.printf("[android] %d aars, %d class files extracted, %d res dirs, %d library R classes, rewrites %s%n",
                aars.length, extracted.size(), resDirs.size(), libSymbols.size(), rewrites);
        if (!missing.isEmpty())
            System.out.printf("[android] %d library R symbols absent from the merged table, emitted as 0: %s%n", missing.size(),
                    missing.size() > 10 && !verbose() ? missing.subList(0, 10) + " ..." : missing);
    }

    static boolean verbose() {
        return Boolean.parseBoolean(arg.get("verbose"));
    }

    static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    /**
     * Files.copy reads only the current entry. A path already extracted from an earlier jar is
     * overwritten, so the last aar listed wins. Manifests and every module-info.class, including
     * versioned ones, are skipped.
     */
    static void extractJar(InputStream in, Path dir, Set<String> extracted) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            Path p = dir.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            extracted.add(n);
        }
    }

    /** aapt v1 rejects some aapt2-era syntax: rewrite it (each rule was hit by a real library). */
    static void copyRes(Map<String, byte[]> files, Path dir) throws IOException {
        // Macros are gathered from all values files of the aar first, so an @macro reference in
        // any file can resolve. The pattern only matches bodies without child tags.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (var e : files.entrySet())
            if (e.getKey().startsWith("values")) {
                Matcher m = macro.matcher(text(e.getValue()));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        for (var e : files.entrySet()) {
            Path p = dir.resolve(e.getKey());
            Files.createDirectories(p.getParent());
            if (!e.getKey().endsWith(".xml")) {
                Files.write(p, e.getValue());
                continue;
            }
            String s = rewrite("macro", text(e.getValue()), macro, m -> "");
            // Repeats until nothing changes, so nested macros expand. If a maps to "@macro/b" and
            // b maps to "@dimen/x", "@macro/a" becomes "@macro/b", then "@dimen/x", and the third
            // pass stops. Unknown macros stay as written.
            for (String before = null; !s.equals(before); ) {
                before = s;
                s = rewrite("@macro", s, Pattern.compile("@macro/(\\w+)"),
                        m -> macros.containsKey(m.group(1)) ? Matcher.quoteReplacement(macros.get(m.group(1))) : null);
            }
            if (e.getKey().startsWith("values")) {
                s = rewrite("id", s, Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|></id>)"), m -> "<item type=\"id\" name=\"$1\"/>");
                s = rewrite("percent dimen", s, Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>"),
                        m -> "<item name=\"$1\" type=\"dimen\">$2</item>");
                // Only one alternative matches, and the group that took no part adds nothing to
                // the replacement, so "$1$2" gives the one name.
                s = rewrite("format on android:attr", s, Pattern.compile(
                        "<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"|<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\""), m -> "<attr name=\"$1$2\"");
            } else {
                // Outside values, "@id/" becomes "@+id/", so aapt v1 creates an id first
                // referenced there.
                s = rewrite("@id", s, Pattern.compile("\"@id/"), m -> "\"@+id/");
            }
            Files.writeString(p, s);
        }
    }

    /** Replaces each match of p by f's replacement string ($n allowed); f returning null keeps the match. */
    static String rewrite(String rule, String s, Pattern p, Function<MatchResult, String> f) {
        // A one-element array, because the lambda cannot assign a local variable.
        int[] n = {0};
        String r = p.matcher(s).replaceAll(m -> {
            String v = f.apply(m);
            // The match is quoted so that a '$' or '\' in it is put back as literal text.
            if (v == null) return Matcher.quoteReplacement(m.group());
            n[0]++;
            return v;
        });
        if (n[0] > 0) rewrites.merge(rule, n[0], Integer::sum);
        return r;
    }

    static void aapt(Object... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(arg.get("aapt")));
        for (Object a : args) cmd.add(a.toString());
        if (verbose()) System.out.println("[android] " + String.join(" ", cmd));
        // Errors are merged into stdout, and the output is read to its end before waitFor, so a
        // full pipe cannot stall aapt.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // left out unless verbose: aapt warning that API 30+ ids (the stubs) are not in API 29's table
        new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
                .filter(l -> verbose() || !(l.contains("is larger than entry count") || l.contains("Package not found for resource #0101")))
                .forEach(System.out::println);
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed (exit " + p.exitValue() + "): " + String.join(" ", cmd));
    }

    static Path writeR(Path dir, String pkg, Map<String, Map<String, String>> types, boolean fin) throws IOException {
        // Library fields are not final, so they are not constant expressions and the compiler does
        // not inline them.
        String mod = fin ? "public static final " : "public static ";
        StringBuilder b = new StringBuilder("/* generated by tools/AndroidResources.java from aapt's R.txt */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (var t : types.entrySet()) {
            b.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (var s : t.getValue().entrySet())
                b.append("    ").append(mod).append(s.getValue().replaceFirst(" ", " " + s.getKey() + " = ")).append(";\n");
            b.append("  }\n");
        }
        Path p = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        writeIfChanged(p, b.append("}\n").toString());
        return p;
    }

    static void writeIfChanged(Path p, String s) throws IOException {
        // Identical content is not rewritten, so the file keeps its timestamp.
        if (Files.exists(p) && Files.readString(p).equals(s)) return;
        Files.createDirectories(p.getParent());
        Files.writeString(p, s);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their directories.
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
