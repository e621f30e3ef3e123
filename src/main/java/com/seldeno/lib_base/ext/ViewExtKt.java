package com.seldeno.lib_base.ext;

/** Same click time as ViewExtKt2 (the static field is inherited). */
public class ViewExtKt extends ViewExtKt2 {
}
