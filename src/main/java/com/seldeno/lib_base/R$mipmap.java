/*
 * Holds integer resource ids for this module's mipmap images, one constant per name, in a class
 * with only a private constructor.
 */
package com.seldeno.lib_base;

public final class R$mipmap {
    public static final int bg_title_bar = 2131558404;
    public static final int cb_check1 = 2131558413;
    public static final int cb_uncheck1 = 2131558416;
    public static final int cb_uncheck2 = 2131558417;
    public static final int ic_back = 2131558444;
    public static final int icon_back_black = 2131558469;
    public static final int icon_back_white = 2131558470;
    public static final int icon_call_message = 2131558471;
    public static final int icon_user_def_head_big_image = 2131558571;

    private R$mipmap() {}
}
