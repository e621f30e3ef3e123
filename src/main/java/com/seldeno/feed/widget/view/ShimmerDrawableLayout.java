/*
 * FrameLayout with three constructors that chain into the three-argument FrameLayout constructor,
 * passing null attributes and a zero default style when the caller gives none.
 */
package com.seldeno.feed.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;

public class ShimmerDrawableLayout extends FrameLayout {


    public ShimmerDrawableLayout(Context context) {
        this(context, null);
    }

    public ShimmerDrawableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerDrawableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setShimmerPic(@IdRes int id) {

    }


    public void setAnimDuration(int duration) {
    }


    public void setRepeatCount(int repeatCount) {
    }

}
