/*
 * Holds integer resource ids for this module's layouts; layout_title and test_layout are the two
 * keys of DataBinderMapperImpl's layoutIndexes.
 */
package com.seldeno.lib_base;

public final class R$layout {
    public static final int dialog_loading = 2131427414;
    public static final int layout_empty = 2131427608;
    public static final int layout_title = 2131427619;
    public static final int pager_navigator_layout = 2131427679;
    public static final int pager_navigator_layout_no_scroll = 2131427680;
    public static final int test_layout = 2131427692;

    private R$layout() {}
}
