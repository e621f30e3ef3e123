package com.seldeno.lib_base.ext;

/** Java facade for the last accepted click time (ViewExtKt2Kt.getLastClickTime reads the same field). */
public class ViewExtKt2 {
    public static long lastClickTime;
}
