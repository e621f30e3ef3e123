/*
 * Holds integer resource ids for the colors this module uses, one constant per name, in a class
 * with only a private constructor, so it is never instantiated and serves purely as a constant
 * holder.
 */
package com.seldeno.lib_base;

public final class R$color {
    /**
     * Constants are listed by name and their values rise in the same order, though not always by
     * one: alpha_90_white is 2131034161 while the next, color_333333, is 2131034183.
     */
    public static final int alpha_06_black = 2131034139;
    public static final int alpha_08_black = 2131034140;
    public static final int alpha_10_black = 2131034141;
    public static final int alpha_10_white = 2131034142;
    public static final int alpha_15_black = 2131034143;
    public static final int alpha_15_white = 2131034144;
    public static final int alpha_16_white = 2131034145;
    public static final int alpha_20_white = 2131034146;
    public static final int alpha_24_white = 2131034147;
    public static final int alpha_25_white = 2131034148;
    public static final int alpha_30_black = 2131034149;
    public static final int alpha_30_white = 2131034150;
    public static final int alpha_35_white = 2131034151;
    public static final int alpha_40_black = 2131034152;
    public static final int alpha_40_white = 2131034153;
    public static final int alpha_44_black = 2131034154;
    public static final int alpha_50_black = 2131034155;
    public static final int alpha_50_white = 2131034156;
    public static final int alpha_5_white = 2131034157;
    public static final int alpha_70_black = 2131034158;
    public static final int alpha_70_white = 2131034159;
    public static final int alpha_75_black = 2131034160;
    public static final int alpha_90_white = 2131034161;
    public static final int color_333333 = 2131034183;
    public static final int color_999999 = 2131034184;
    /**
     * common_white is 2131034187, not 2131034186, so an id can never be found by adding to
     * another; refer to colors only through these names.
     */
    public static final int common_black = 2131034185;
    public static final int common_white = 2131034187;
    public static final int main_color = 2131034691;
    public static final int tv_line = 2131034945;
    public static final int window_back = 2131034948;

    private R$color() {}
}
