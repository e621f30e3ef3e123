// Stands in for pager2banner's ScaleInTransformer: pages beside the current one are drawn smaller.
package com.to.aboomy.pager2banner;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private final float minScale;

    public ScaleInTransformer() {
        this(DEFAULT_MIN_SCALE);
    }

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        float distance = Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * (1f - distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (Math.abs(position) > 1f) page.setPivotX(page.getWidth() / 2f);
    }
}
