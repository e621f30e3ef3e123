// Stands in for the GroMore SDK's internal stack-trace helper (obfuscated name as the app calls it).
package bykvm_19do.bykvm_19do.bykvm_if122.bykvm_try19;

public class v {
    /** The frames as text, one per line. */
    public static String b(StackTraceElement[] frames) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement frame : frames) {
            sb.append(frame).append('\n');
        }
        return sb.toString();
    }
}
