import java.io.*;
import java.util.zip.*;
import org.jetbrains.org.objectweb.asm.*;
import org.jetbrains.org.objectweb.asm.commons.*;

/**
 * Rewrites the class names in a jar by prefix.  usage: Remap IN.jar OUT.jar FROM=TO ...
 * - kotlin-maven-plugin runs the unshaded kotlin-compiler, while the published kotlin-parcelize-compiler jar is built
 *   for kotlin-compiler-embeddable (org/jetbrains/kotlin/com/intellij/=com/intellij/).
 * - SmartRefreshLayout's published jars name the old support library (android/support/...=androidx/...), as
 *   Android's jetifier would rewrite them.
 */
public class Remap {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (int i = 2; i < args.length; i++) {
                    String[] pair = args[i].split("=", 2);
                    if (name.startsWith(pair[0])) return pair[1] + name.substring(pair[0].length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }
}
