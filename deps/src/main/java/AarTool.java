/*
 * Sorts the input files, then decides for each whether it needs jetifying and runs a single
 * Jetifier Processor over all such files at once, writing into OUT_DIR/jetified. It then walks the
 * final input list in the same sorted order, merging class entries into one jar and unpacking AAR
 * resources. The jetify pass must finish before the merge loop, because jetified inputs are read
 * from their target paths, which exist only after transform2. One set of entry names spans the
 * whole merge, so for every duplicate entry the copy from the earliest input in sorted order is
 * kept.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build tool: turns the AARs (and android.support-based jars) that Maven copied into plain inputs
 * for javac, Robolectric and aapt.
 * Usage: AarTool AAR_AND_JAR_DIR OUT_DIR. Writes OUT_DIR/android-libs.jar (every classes.jar and
 * libs/*.jar, and the given jars; those outside androidx that use android.support are jetified
 * first), OUT_DIR/aar-res/NAME
 * (each AAR's res/) and OUT_DIR/aar-packages.txt (one line per AAR with resources: package TAB
 * res folder TAB 1 if its R.txt lists anything).
 */
public class AarTool {
    /**
     * Takes the first package="..." attribute found in the manifest read as UTF-8 text; if none
     * matches, the AAR gets no line in aar-packages.txt.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        File in = new File(args[0]);
        File out = new File(args[1]);
        File jetified = new File(out, "jetified");
        File resRoot = new File(out, "aar-res");
        jetified.mkdirs();
        resRoot.mkdirs();
        // args[0] must be an existing directory, since listFiles returns null otherwise and the
        // sort below would throw.
        File[] files = in.listFiles((d, n) -> n.endsWith(".aar") || n.endsWith(".jar"));
        // A fixed order matters because copyClasses keeps the first entry of each name, so the
        // sort decides which duplicate survives.
        Arrays.sort(files);
        List<File> inputs = new ArrayList<>();
        Set<FileMapping> toJetify = new HashSet<>();
        for (File f : files) {
            // Names starting with "androidx." are never scanned; every other file is read entry by
            // entry until a support-library reference is found.
            if (!f.getName().startsWith("androidx.") && usesSupportLibrary(f)) {
                // Only the target path is recorded here; it is filled by transform2 below, before
                // the merge loop reads it.
                File to = new File(jetified, f.getName());
                toJetify.add(new FileMapping(f, to));
                inputs.add(to);
            } else {
                inputs.add(f);
            }
        }
        if (!toJetify.isEmpty()) {
            // One processor built from the default config handles the whole set of mappings in a
            // single call.
            Processor processor = Processor.Companion.createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
            processor.transform2(toJetify, false, false);
        }
        // Entry names already written to android-libs.jar; ZipOutputStream throws ZipException on
        // a duplicate name, so later duplicates are skipped instead.
        Set<String> seen = new HashSet<>();
        try (ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(new File(out, "android-libs.jar")));
             PrintWriter packages = new PrintWriter(new File(out, "aar-packages.txt"), "UTF-8")) {
            for (File f : inputs) {
                // Plain jars contribute classes only and never a line in aar-packages.txt.
                if (f.getName().endsWith(".jar")) {
                    copyClasses(Files.readAllBytes(f.toPath()), jar, seen);
                    continue;
                }
                // Drops the ".aar" suffix, e.g. "foo-1.0.aar" becomes "foo-1.0", which names the
                // folder under aar-res.
                String name = f.getName().substring(0, f.getName().length() - 4);
                String pkg = null;
                boolean hasRes = false;
                boolean rTxt = false;
                try (ZipFile zip = new ZipFile(f)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) {
                            continue;
                        }
                        // Every file entry is read fully into memory, even those that match none
                        // of the branches below.
                        byte[] data = read(zip.getInputStream(e));
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            copyClasses(data, jar, seen);
                        } else if (n.startsWith("res/")) {
                            // The entry name keeps its "res/" prefix, so files land in
                            // aar-res/NAME/res/..., the same folder that is written to
                            // aar-packages.txt.
                            File target = new File(resRoot, name + "/" + n);
                            target.getParentFile().mkdirs();
                            Files.write(target.toPath(), data);
                            hasRes = true;
                        } else if (n.equals("AndroidManifest.xml")) {
                            Matcher m = PACKAGE.matcher(new String(data, StandardCharsets.UTF_8));
                            pkg = m.find() ? m.group(1) : null;
                        } else if (n.equals("R.txt")) {
                            // An empty R.txt counts as false; a missing R.txt leaves the flag
                            // false as well.
                            rTxt = data.length > 0;
                        }
                    }
                }
                // An AAR with no res/ entries or no package attribute is left out of the list,
                // though its classes were still merged.
                if (hasRes && pkg != null) {
                    packages.println(pkg + "\t" + new File(resRoot, name + "/res").getAbsolutePath() + "\t" + (rTxt ? 1 : 0));
                }
            }
        }
    }

    /**
     * Checks raw bytes for the text: in nested jars only the slash form is checked, one level
     * deep, and in any other entry both the slash and the dot forms are checked. The first hit
     * returns true at once.
     */
    private static boolean usesSupportLibrary(File f) throws IOException {
        try (ZipFile zip = new ZipFile(f)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = read(zip.getInputStream(e));
                if (e.getName().endsWith(".jar")) {
                    try (ZipInputStream inner = new ZipInputStream(new java.io.ByteArrayInputStream(data))) {
                        for (ZipEntry ie; (ie = inner.getNextEntry()) != null; ) {
                            if (contains(read(inner), "android/support/")) {
                                return true;
                            }
                        }
                    }
                } else if (contains(data, "android/support/") || contains(data, "android.support.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ISO-8859-1 maps each byte to exactly one char, so binary data converts without errors and a
     * byte-wise substring search works.
     */
    private static boolean contains(byte[] data, String text) {
        return new String(data, StandardCharsets.ISO_8859_1).contains(text);
    }

    /**
     * Copies each entry of an in-memory jar into out, skipping directories, the jar manifest and
     * signature files directly under META-INF. The signature files describe the source jar, not
     * the merged one.
     */
    private static void copyClasses(byte[] jarBytes, ZipOutputStream out, Set<String> seen) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(jarBytes))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // seen.add runs only after the other checks fail, so skipped entries are never
                // recorded, and it returns false for a name that was already copied.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
                        || !seen.add(n)) {
                    continue;
                }
                // A fresh ZipEntry carries only the name, so the source entry's size, time and
                // method are not reused.
                out.putNextEntry(new ZipEntry(n));
                out.write(read(in));
                out.closeEntry();
            }
        }
    }

    /**
     * On a ZipInputStream this reads up to the end of the current entry only.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toByteArray();
    }
}
