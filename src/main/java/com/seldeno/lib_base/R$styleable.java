/*
 * Holds attribute-id arrays for this module's styleable views, each paired with index constants
 * that give an attribute's position in its array, as used when reading TypedArray values.
 */
package com.seldeno.lib_base;

public final class R$styleable {
    /**
     * Each GeneralRound array has one entry, R$attr.gr_corner_radius's id, so its index constant
     * is 0.
     */
    public static final int[] GeneralRoundConstraintLayout = new int[]{2130903595};
    public static final int GeneralRoundConstraintLayout_gr_corner_radius = 0;

    public static final int[] GeneralRoundFrameLayout = new int[]{2130903595};
    public static final int GeneralRoundFrameLayout_gr_corner_radius = 0;

    public static final int[] GeneralRoundLinearLayout = new int[]{2130903595};
    public static final int GeneralRoundLinearLayout_gr_corner_radius = 0;

    public static final int[] GeneralRoundRelativeLayout = new int[]{2130903595};
    public static final int GeneralRoundRelativeLayout_gr_corner_radius = 0;

    /**
     * Entries are the R$attr ids in ascending order, and each TitleLayout_ index is a position
     * here, e.g. TitleLayout_statusBarColor is 3 because 2130904294 is the fourth value.
     */
    public static final int[] TitleLayout = new int[]{2130903108, 2130903682, 2130903900, 2130904294, 2130904453, 2130904464, 2130904466, 2130904468};
    public static final int TitleLayout_backIconRes = 0;
    public static final int TitleLayout_isShowBack = 1;
    public static final int TitleLayout_leftTitleText = 2;
    public static final int TitleLayout_statusBarColor = 3;
    public static final int TitleLayout_titleBackgroundColor = 4;
    public static final int TitleLayout_titleText = 5;
    public static final int TitleLayout_titleTextColor = 6;
    public static final int TitleLayout_titleTextSize = 7;

    private R$styleable() {}
}
