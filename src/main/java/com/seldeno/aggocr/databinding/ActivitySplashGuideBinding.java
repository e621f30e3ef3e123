/*
 * Abstract binding for a guide screen with a ViewPager2, four dot views, a skip text and an ok
 * button. All of them are passed in by the subclass and stored as final non-null fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivitySplashGuideBinding extends ViewDataBinding {

    @NonNull
    public final TextView okButton;
    @NonNull
    public final View dot1;
    @NonNull
    public final View dot2;
    @NonNull
    public final View dot3;
    @NonNull
    public final View dot4;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final ViewPager2 viewPager;
    public ActivitySplashGuideBinding(Object _bindingComponent, View _root, TextView okButton, View dot1,
            View dot2, View dot3, View dot4, TextView skipText, ViewPager2 viewPager) {
        // The 0 tells the base class there are no observable fields to track, so these references
        // are fixed once at construction.
        super(_bindingComponent, _root, 0);
        this.okButton = okButton;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.skipText = skipText;
        this.viewPager = viewPager;
    }
}
