// Stands in for infiniteflow's OverlapSliderTransformer: neighbouring pages shrink, turn, fade and slide under the current one.
package com.saeed.infiniteflow.lib;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Distance is capped at one page: at ±1 or beyond, scale is 1-(1-minScale)/4, so 0.95 for minScale
 * 0.8, and alpha loses half of 1-unselectedItemAlpha.
 */
public class OverlapSliderTransformer implements ViewPager2.PageTransformer {
    private final int orientation;
    private final float minScale;
    private final float unselectedItemRotation;
    private final float unselectedItemAlpha;

    public OverlapSliderTransformer(int orientation, float minScale, float unselectedItemRotation, float unselectedItemAlpha) {
        this.orientation = orientation;
        this.minScale = minScale;
        this.unselectedItemRotation = unselectedItemRotation;
        this.unselectedItemAlpha = unselectedItemAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - Math.max(minScale, 0f)) * distance * 0.25f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - unselectedItemAlpha) * distance * 0.5f);
        page.setElevation(-distance);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.setRotationY(unselectedItemRotation * position);
            page.setTranslationX(-position * page.getWidth() * (1f - scale));
        } else {
            page.setRotationX(unselectedItemRotation * position);
            page.setTranslationY(-position * page.getHeight() * (1f - scale));
        }
    }
}
