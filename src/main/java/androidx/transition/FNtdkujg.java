/*
 * Static wrappers over two platform calls: reading a child's drawing order, and turning off status
 * bar contrast enforcement.
 */
package androidx.transition;

import android.view.ViewGroup;
import android.view.Window;

public final class FNtdkujg {
    public static int FNtdkujg(int index, ViewGroup group) {
        return group.getChildDrawingOrder(index);
    }

    public static void xHiQyMpuAru(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
