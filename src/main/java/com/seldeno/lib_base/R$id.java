/*
 * Holds integer resource ids for the views named in this module's layouts, one constant per id
 * name.
 */
package com.seldeno.lib_base;

public final class R$id {
    /**
     * Nine of these, v_statusbar through view_red in that order, are mapped by
     * LayoutTitleBindingImpl to binding slots 1 through 9.
     */
    public static final int cl_titleBar = 2131230906;
    public static final int fl_titleCustomViewContainer = 2131231037;
    public static final int indicator_container = 2131231107;
    public static final int iv_back = 2131231124;
    public static final int iv_menu = 2131231151;
    public static final int pb = 2131231957;
    public static final int scroll_view = 2131232043;
    public static final int title_container = 2131232197;
    public static final int tv_empty = 2131232278;
    public static final int tv_leftTitleText = 2131232288;
    public static final int tv_loading = 2131232289;
    public static final int tv_menu = 2131232290;
    public static final int tv_titleText = 2131232325;
    public static final int v_statusbar = 2131232378;
    public static final int view_red = 2131232390;

    private R$id() {}
}
