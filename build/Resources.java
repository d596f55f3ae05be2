/*
 * Turns the AAR dependencies into build inputs for aapt v1 and Robolectric. main first calls
 * unpack for the test and main AAR folders, and unpack extracts each AAR and its jars through
 * unzip. For each main AAR, main records the manifest package, edits its res in place with rewrite
 * and appends that res as a further -S folder, so the command list grows as the loop runs. Only
 * after the loop does the single aapt run happen, because it needs every rewritten folder and the
 * full package list. The properties file is written last and points at the resource package aapt
 * has just produced.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step: unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class
 * paths, makes their res readable for Debian's aapt v1, links every res folder into
 * target/resources.ap_ with the R classes of the library packages, and writes Robolectric's
 * test_config.properties. Usage: java build/Resources.java PROJECT_DIR
 */
public class Resources {
    public static void main(String[] args) throws Exception {
        // Made absolute so that every path written into the aapt command and the properties file
        // works from any working directory.
        Path root = Path.of(args[0]).toAbsolutePath();
        Path target = root.resolve("target");
        Path gen = target.resolve("generated-sources/r");
        // -f overwrites outputs from an earlier run, and -m creates package folders under the -J
        // folder. The app's own res is the first -S; library res folders are appended after it in
        // sorted file-name order, and --auto-add-overlay lets them add resources the app does not
        // define.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", root.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        // Test AARs only feed test-classes: the returned folders are discarded, so their res and
        // packages never reach aapt.
        unpack(target.resolve("test-aars"), target.resolve("test-aar"), target.resolve("test-classes"));
        for (Path aar : unpack(target.resolve("aars"), target.resolve("aar"), target.resolve("classes"))) {
            String manifest = Files.readString(aar.resolve("AndroidManifest.xml"));
            // Takes the first package attribute in the manifest, e.g. package="androidx.core"
            // gives androidx.core.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            // A manifest without a package attribute adds no entry, so no R class is generated for
            // that library.
            if (m.find()) {
                packages.add(m.group(1));
            }
            Path res = aar.resolve("res");
            if (Files.isDirectory(res)) {
                // Must run before aapt, which reads these files in place.
                rewrite(res);
                command.addAll(List.of("-S", res.toString()));
            }
        }
        // Created up front so the folder exists even before aapt writes anything under it.
        Files.createDirectories(gen);
        // The packages are colon-joined, e.g. "androidx.core:androidx.appcompat", so that aapt
        // writes an R.java for each library package as well as for the app's package.
        command.addAll(List.of("-A", root.resolve("src/main/assets").toString(), "-J", gen.toString(),
                "--extra-packages", String.join(":", packages), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's messages straight to the build log, and waitFor blocks until aapt
        // exits.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // The app keeps its own R$*.java classes.
        Files.deleteIfExists(gen.resolve("com/melnolix/chuang/R.java"));
        // Robolectric looks for com/android/tools/test_config.properties on the test class path,
        // which test-classes is part of.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // android_custom_package names the package whose R class Robolectric uses for the app's
        // resources.
        Files.writeString(config, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + root.resolve("src/main/assets") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.melnolix.chuang\n");
    }

    /** Unzips each AAR of from into its own folder under to, and its jars into classes. */
    static List<Path> unpack(Path from, Path to, Path classes) throws IOException {
        List<Path> unpacked = new ArrayList<>();
        // A missing input folder, such as when there are no test AARs, gives an empty list rather
        // than an error.
        if (!Files.isDirectory(from)) {
            return unpacked;
        }
        try (Stream<Path> files = Files.list(from)) {
            // Sorting keeps the -S order and the extraction order stable from run to run. With
            // REPLACE_EXISTING in unzip, a class file present in two AARs ends up as the copy from
            // the later one.
            for (Path aar : files.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                // Example: target/aars/foo-1.2.aar is unpacked to target/aar/foo-1.2.
                Path dir = to.resolve(aar.getFileName().toString().replace(".aar", ""));
                // Closing the ZipInputStream in unzip also closes this file stream.
                unzip(Files.newInputStream(aar), dir);
                // The walk runs after extraction, so it finds classes.jar and any jars under libs/
                // inside the unpacked folder.
                try (Stream<Path> jars = Files.walk(dir)) {
                    for (Path jar : jars.filter(p -> p.toString().endsWith(".jar")).toList()) {
                        unzip(Files.newInputStream(jar), classes);
                    }
                }
                unpacked.add(dir);
            }
        }
        return unpacked;
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(entry.getName()).normalize();
                // Directory entries need no file, because createDirectories below makes parents on
                // demand. META-INF is skipped so that the manifests and signature files of
                // different jars do not pile up in the shared classes folder.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Copies only the current entry, because the ZipInputStream signals end of stream
                // at the entry's end.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** What aapt v1 can't read in the AARs' res: bare id tags, redefined formats, forward references. */
    static void rewrite(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            // Only XML is edited; images and other res files stay as extracted.
            for (Path file : files.filter(p -> p.toString().endsWith(".xml")).toList()) {
                String text = Files.readString(file, StandardCharsets.UTF_8);
                // The folder name includes qualifiers, e.g. "layout-v21" or "values-night".
                String folder = file.getParent().getFileName().toString();
                // Example: <id name="x"/> becomes <item type="id" name="x"/>. Both <attr
                // name="android:textSize" format="dimension"/> and <attr format="dimension"
                // name="android:textSize"/> become <attr name="android:textSize"/>, so each
                // android: attr is only referenced and not given a format again.
                String changed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                // startsWith also matches qualified folders such as layout-land or xml-v22; values
                // folders are never touched by this step.
                if (folder.startsWith("layout") || folder.startsWith("menu") || folder.startsWith("xml")) {
                    // Example: "@id/title" becomes "@+id/title", which declares the id where it is
                    // used, so references to ids defined later still link.
                    changed = changed.replace("\"@id/", "\"@+id/");
                }
                // Writing only on change leaves untouched files byte-for-byte as extracted.
                if (!changed.equals(text)) {
                    Files.writeString(file, changed, StandardCharsets.UTF_8);
                }
            }
        }
    }
}
