/*
 * Generates an R.java source for each library package, keeping only the resources the app's own
 * R.txt also lists. It first indexes the app's R.txt (args[0]) by type and name. Then, for each
 * library directory from args[2] on, it reads the manifest package and copies the app's line for
 * every matching entry. Last, it writes one class per package under args[1]. Sorted maps make the
 * output order stable from run to run.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Writes each library's R class from its own R.txt, with the ids that aapt gave in the app's R.txt. */
public class LibraryR {
    public static void main(String[] args) throws IOException {
        Map<String, String> ids = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            // The limit of 4 keeps an array value with spaces in one part: "int[] styleable Foo {
            // 1, 2 }" splits into "int[]", "styleable", "Foo" and "{ 1, 2 }".
            String[] f = line.split(" ", 4);
            // A repeated type and name keeps the last line read.
            ids.put(f[1] + " " + f[2], line);
        }
        Map<String, Map<String, TreeMap<String, String>>> packages = new TreeMap<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (int i = 2; i < args.length; i++) {
            Path dir = Path.of(args[i]), rtxt = dir.resolve("R.txt");
            // A library with no R.txt, or an empty one, has no resources to write.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher m = pkg.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // Skips a manifest with no package attribute, and skips the app's own package, which
            // already has its R class.
            if (!m.find() || m.group(1).equals("com.seldevik.installerapplication")) continue;
            Map<String, TreeMap<String, String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                // Entries the app's R.txt does not list are dropped.
                String app = ids.get(f[1] + " " + f[2]);
                if (app == null) continue;
                String[] a = app.split(" ", 4);
                // The kind and value come from the app's line, not the library's.
                String field = a[0].equals("int[]") ? "public static int[] " + a[2] + " = " + a[3] + ";"
                        : "public static int " + a[2] + " = " + a[3] + ";";
                // Libraries that share a package merge into one class, and a repeated name
                // overwrites the earlier field.
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], field);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> p : packages.entrySet()) {
            StringBuilder src = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : p.getValue().entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String field : t.getValue().values()) src.append("    ").append(field).append('\n');
                src.append("  }\n");
            }
            // A package "a.b" is written to args[1]/a/b/R.java.
            Path file = Path.of(args[1], p.getKey().replace('.', '/'), "R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.append("}\n").toString());
        }
    }
}
