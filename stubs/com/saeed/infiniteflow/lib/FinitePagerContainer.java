// Stands in for infiniteflow's FinitePagerContainer: a frame around a ViewPager2 that lets its neighbouring pages show.
package com.saeed.infiniteflow.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FinitePagerContainer extends FrameLayout {
    public FinitePagerContainer(Context context) {
        this(context, null);
    }

    public FinitePagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
