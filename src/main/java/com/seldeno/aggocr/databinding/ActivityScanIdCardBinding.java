/*
 * Declares typed references to the ID-card scan screen's views, which a concrete subclass fills
 * once from its mapped view array. It declares no bindable variables.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityScanIdCardBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View clickImage1;
    @NonNull
    public final View clickImage2;
    @NonNull
    public final FrameLayout clickImageLayout;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout cropLayout;
    @NonNull
    public final RecyclerView filterRecycler;
    @NonNull
    public final TextView finishText;

    public ActivityScanIdCardBinding(Object _bindingComponent, View _root,
                                        View clickImage1, View clickImage2, FrameLayout clickImageLayout, ImageView cardImage,
                                        ImageView backButton, LinearLayout cropLayout, RecyclerView filterRecycler, TextView finishText) {
        // 0 local observable fields: nothing in this layout is watched for changes.
        super(_bindingComponent, _root, 0);
        this.clickImage1 = clickImage1;
        this.clickImage2 = clickImage2;
        this.clickImageLayout = clickImageLayout;
        this.cardImage = cardImage;
        this.backButton = backButton;
        this.cropLayout = cropLayout;
        this.filterRecycler = filterRecycler;
        this.finishText = finishText;
    }
}
