import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin): Maven puts no .aar on a classpath, so this unpacks each AAR
 * listed by dependency:list, copies its classes into target/classes (test scope: target/test-classes)
 * and runs Debian's aapt once over the app's res and the AARs' res to make R and resources.ap_.
 * Args: target dir, project dir.
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]), base = Paths.get(args[1]);
        List<String> res = new ArrayList<>(), packages = new ArrayList<>(Arrays.asList("com.norrolio.l3_login", "com.jallevo.l3_qnrtc", "com.norrolio.arad", "com.norrolio.l3_common"));
        for (String line : Files.readAllLines(target.resolve("aars.txt"))) {
            // A line such as "g:a:aar:1.0:compile:/p/x.aar" splits into six fields: the last is
            // the file path and the one before it the scope.
            String[] f = line.trim().split(":");
            if (f.length < 6 || !line.contains(".aar")) continue;
            Path aar = Paths.get(f[f.length - 1]);
            boolean test = f[f.length - 2].startsWith("test");
            // group in the name: android.arch.core and android.arch.lifecycle both have runtime-1.1.1.aar
            Path dir = target.resolve("aars").resolve(f[0] + "_" + aar.getFileName());
            // The .done marker is written only after every jar was copied, so a run that failed
            // part-way unpacks the AAR again next time.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir, null);
                Path classes = target.resolve(test ? "test-classes" : "classes");
                List<Path> jars = new ArrayList<>(Collections.singletonList(dir.resolve("classes.jar")));
                if (Files.isDirectory(dir.resolve("libs"))) try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { libs.forEach(jars::add); }
                // classes.jar can be missing from an AAR, so each jar is checked first.
                for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classes, ".class");
                Files.createFile(dir.resolve(".done"));
            }
            Path rTxt = dir.resolve("R.txt");
            if (!test && Files.isDirectory(dir.resolve("res")) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                res.add(dir.resolve("res").toString());
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                // Only the first package attribute counts, and a name already in the list is not
                // added twice.
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("aapt"));
        // -m writes R under package folders inside -J, and --auto-add-overlay lets later -S
        // folders add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("aapt/resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : res) { cmd.add("-S"); cmd.add(r); }
        cmd.add("--extra-packages");
        // aapt takes the package names joined by ':' and writes an R class for each.
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * A null suffix copies every file entry; otherwise only names ending in it are copied.
     * Existing files are replaced, so when two jars hold the same class, the later one wins.
     */
    static void unzip(Path zip, Path to, String suffix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))) continue;
                Path out = to.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
