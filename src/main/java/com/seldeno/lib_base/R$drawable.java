/*
 * Holds integer resource ids for this module's drawables, one constant per name, in a class with
 * only a private constructor.
 */
package com.seldeno.lib_base;

public final class R$drawable {
    /**
     * Values rise with the names but skip numbers, for example btn_blue 2131165360 follows
     * bg_dialog 2131165319, so ids are usable only through these names.
     */
    public static final int bg_circle_red = 2131165316;
    public static final int bg_dialog = 2131165319;
    public static final int btn_blue = 2131165360;
    public static final int btn_check1 = 2131165361;
    public static final int btn_check2 = 2131165362;
    public static final int btn_negative = 2131165370;
    public static final int btn_ok = 2131165371;
    public static final int btn_title = 2131165377;
    public static final int btn_title_negative = 2131165378;
    public static final int btn_title_ok = 2131165379;
    public static final int btn_title_ok2 = 2131165380;
    public static final int btn_title_ok_disable = 2131165381;
    public static final int ic_default_img = 2131165434;

    private R$drawable() {}
}
