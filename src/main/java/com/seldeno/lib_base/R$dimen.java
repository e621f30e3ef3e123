/*
 * Holds the resource id of this module's one dimension, toolbarHeight.
 */
package com.seldeno.lib_base;

public final class R$dimen {
    public static final int toolbarHeight = 2131100620;

    private R$dimen() {}
}
