// Stands in for ShadowLayout (com.lihang:library): a FrameLayout card whose content sits inside a soft edge
// of shadowLimit pixels on every side.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library, which draws a real shadow, this stub paints a plain white rounded card with
 * a faint border.
 */
public class ShadowLayout extends FrameLayout {
    private float shadowLimit;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLimit(5 * context.getResources().getDisplayMetrics().density);
    }

    public float getShadowLimit() {
        return shadowLimit;
    }

    public void setShadowLimit(float shadowLimit) {
        this.shadowLimit = shadowLimit;
        int edge = (int) shadowLimit;
        setPadding(edge, edge, edge, edge);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(edge + 8 * getResources().getDisplayMetrics().density);
        card.setStroke(Math.max(1, edge), 0x14000000);
        setBackground(card);
    }
}
