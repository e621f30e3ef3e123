/*
 * Abstract binding for the splash screen that holds one non-null FrameLayout passed in by its
 * subclass, with no observable fields registered (the 0 given to super).
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout splashFrame;
    public ActivitySplashBinding(Object _bindingComponent, View _root, FrameLayout splashFrame) {
        super(_bindingComponent, _root, 0);
        this.splashFrame = splashFrame;
    }
}
