/*
 * Forwards a debounced click to the okButton in SplashGuideActivity's binding, so this view
 * behaves like a press on that button.
 */
package com.seldeno.aggocr.ui.splash;

import android.view.View;

import com.seldeno.aggocr.databinding.ActivitySplashGuideBinding;
import com.seldeno.lib_base.ext.ViewExt2;

public final class SplashGuideClickListener implements View.OnClickListener {
    /**
     * The activity whose binding supplies okButton; it is set once by the constructor.
     */
    public final SplashGuideActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        app.log.LogUtil logUtil = app.log.LogUtil.INSTANCE;
        StringBuilder builder = new StringBuilder("setOnSingleClickListener diff time = ");
        debug.ClickDebugTracer.logClickDiff(currentTimeMillis, ViewExt2.lastClickTime, builder, logUtil, "ViewExt");
        // Clicks within 300 ms of the last accepted click are ignored
        if (currentTimeMillis - ViewExt2.lastClickTime <= 300) {
            app.log.LogUtil.logError("ViewExt", "点击过快，请稍等");
            return;
        }
        ((ActivitySplashGuideBinding) this.activity.getBinding()).okButton.callOnClick();
        // The timestamp is written only after okButton's listener has run, so during that call it
        // still holds the previous accepted click.
        ViewExt2.lastClickTime = currentTimeMillis;
    }

    public SplashGuideClickListener(SplashGuideActivity splashGuideActivity) {
        this.activity = splashGuideActivity;
    }
}
