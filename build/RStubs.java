import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/** Instead of aapt --extra-packages (a full copy of R per package), writes for each library package an R whose
 *  nested classes extend the app's R's: library bytecode's getstatic androidx/x/R$id.f resolves through the superclass.
 *  Also drops 'final' from the app R's nested classes so they can be extended.
 *  Usage: java RStubs.java GENDIR APP_PACKAGE pkg1:pkg2:... */
public class RStubs {
    public static void main(String[] a) throws Exception {
        Path gen = Paths.get(a[0]);
        String app = a[1];
        Path appR = gen.resolve(app.replace('.', '/')).resolve("R.java");
        String src = Files.readString(appR);
        Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
        List<String> kinds = new ArrayList<>();
        while (m.find()) kinds.add(m.group(1));
        Files.writeString(appR, src.replaceAll("public static final class (\\w+) \\{", "public static class $1 {"));
        for (String pkg : a[2].split(":")) {
            if (pkg.isEmpty() || pkg.equals(app)) continue;
            StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String k : kinds) b.append("    public static final class ").append(k).append(" extends ").append(app).append(".R.").append(k).append(" {}\n");
            b.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.toString());
        }
        System.out.println("RStubs: " + kinds.size() + " kinds, packages " + a[2]);
    }
}
