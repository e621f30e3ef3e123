/*
 * Holds one process-wide mutable boolean flag, false until code sets it.
 */
package com.seldeno.aggocr.init;

public final class GlobalFlags {
    public static boolean enabled = false;
}
