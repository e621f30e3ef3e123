/*
 * Chains animations on an AnimButton: when the watched animation ends, the stored animation starts
 * on the button's background image.
 */
package com.seldeno.aggocr.widget;

import android.view.animation.Animation;

public final class ButtonAnimationListener implements Animation.AnimationListener {
    public final AnimButton button;
    public final Animation animation;

    public ButtonAnimationListener(AnimButton button, Animation animation) {
        this.button = button;
        this.animation = animation;
    }
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // If the stored animation is the same one this listener watches, it restarts after every
        // end, which loops it.
        button.getIv_btn_bg().startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
