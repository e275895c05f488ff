import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/** Copies AAR res/ trees and rewrites the few aapt2-only constructs aapt1 rejects:
 *  <id name=".."/> -> <item type="id" name=".."/>; <macro> definitions inlined at their @macro/ uses;
 *  "@id/x" -> "@+id/x" outside values (forward references); dirs qualified above -DmaxApi (29) skipped;
 *  <dimen>30%</dimen> -> <item type="dimen">30%</item>;
 *  format= dropped from <attr name="android:.."> (re-declaring a framework attr).
 *  Usage: java ResFix.java OUTDIR AARSDIR  (each AARSDIR/NAME/res copied to OUTDIR/NAME). */
public class ResFix {
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_FMT = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    static final Pattern USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /** highest API of the framework-res.apk given to aapt with -I (Debian's is Android 10 = 29) */
    static final int MAX_API = Integer.getInteger("maxApi", 29);
    static final Pattern API = Pattern.compile("-v(\\d+)(?:-|$)");
    static int apiOf(String dir) { Matcher m = API.matcher(dir); return m.find() ? Integer.parseInt(m.group(1)) : 0; }
    public static void main(String[] a) throws IOException {
        Path out = Paths.get(a[0]);
        List<Path> files = new ArrayList<>();
        Map<String, String> macros = new HashMap<>();
        List<Path> libs;
        try (Stream<Path> s = Files.list(Paths.get(a[1]))) { libs = s.filter(d -> Files.isDirectory(d.resolve("res"))).sorted().collect(Collectors.toList()); }
        for (Path lib : libs) {
            Path src = lib.resolve("res"), dst = out.resolve(lib.getFileName().toString());
            try (Stream<Path> s = Files.walk(src)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    Path rel = src.relativize(p);
                    if (rel.getNameCount() > 0 && apiOf(rel.getName(0).toString()) > MAX_API) continue;
                    Path t = dst.resolve(rel.toString());
                    if (Files.isDirectory(p)) { Files.createDirectories(t); continue; }
                    Files.createDirectories(t.getParent());
                    Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                    if (p.toString().endsWith(".xml")) files.add(t);
                }
            }
        }
        for (Path f : files) {   // collect and remove macro definitions
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (!s.contains("<macro")) continue;
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, MACRO.matcher(s).replaceAll(""), StandardCharsets.UTF_8);
        }
        int changed = 0;
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            for (int k = 0; k < 5 && s.contains("@macro/"); k++)
                s = USE.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group(0))));
            if (f.getParent().getFileName().toString().startsWith("values")) {
                s = ID.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = ANDROID_ATTR_FMT.matcher(s).replaceAll("$1$2");
                // android:lStar is API 31, unknown to an API 29 framework-res: declare a local stand-in;
                // the build renames R.styleable.*_android_lStar_compat back to *_android_lStar in the generated R.java
                s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar_compat\" format=\"float\"/>");
                s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
            } else {
                s = s.replace("\"@id/", "\"@+id/");   // aapt1 needs the id declared before a reference
            }
            if (!s.equals(o)) { Files.writeString(f, s, StandardCharsets.UTF_8); changed++; }
        }
        System.out.println("ResFix: " + files.size() + " xml files, " + macros.size() + " macros, " + changed + " rewritten");
    }
}
