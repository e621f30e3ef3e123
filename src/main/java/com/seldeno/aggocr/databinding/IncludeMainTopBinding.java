/*
 * Exposes the main top bar's VIP image and its outer LinearLayout as final fields, which the
 * concrete subclass fills once.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeMainTopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMainTopVip;
    @NonNull
    public final LinearLayout mainTopLayout;

    public IncludeMainTopBinding(Object _bindingComponent, View _root, ImageView ivMainTopVip,
            LinearLayout mainTopLayout) {
        // The 0 means no local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.ivMainTopVip = ivMainTopVip;
        this.mainTopLayout = mainTopLayout;
    }
}
