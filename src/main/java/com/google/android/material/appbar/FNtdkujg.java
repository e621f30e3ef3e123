/*
 * Serves as one update listener for two animators, passing a stored target and argument, plus each
 * frame's animator, to a static method picked by kind.
 */
package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Forwards animation updates to either {@link AppBarLayout} or
 * {@link ExpandCollapseAnimationHelper}, selected by the kind value.
 */
public final class FNtdkujg implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Kind 0 routes to AppBarLayout with a MaterialShapeDrawable; any other value routes to
     * ExpandCollapseAnimationHelper with a Rect.
     */
    public final int OqKXpVhpo;
    public final Object nLMioABLB;
    public final Object OYQiTE;

    /**
     * No types are checked here, so a mismatched target or argument throws ClassCastException only
     * on the first animation frame.
     */
    public FNtdkujg(Object target, Object argument, int kind) {
        this.OqKXpVhpo = kind;
        this.nLMioABLB = target;
        this.OYQiTE = argument;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.OqKXpVhpo) {
            case 0:
                AppBarLayout.FNtdkujg((AppBarLayout) this.nLMioABLB, (MaterialShapeDrawable) this.OYQiTE, animator);
                break;
            default:
                ExpandCollapseAnimationHelper.FNtdkujg((ExpandCollapseAnimationHelper) this.nLMioABLB, (Rect) this.OYQiTE, animator);
                break;
        }
    }
}
