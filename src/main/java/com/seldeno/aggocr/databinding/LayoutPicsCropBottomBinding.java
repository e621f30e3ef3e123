/*
 * Holds the crop panel's views as final fields that a subclass supplies once through the
 * constructor; the binding observes no data, since the base class is given zero local fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Crop panel under the page editor: rotate, auto, free, ratio and reset, plus the single editor's next, re-crop, filter and text buttons.
 */
public abstract class LayoutPicsCropBottomBinding extends ViewDataBinding {

    @NonNull
    public final TextView cropAuto;

    @NonNull
    public final TextView cropFree;

    /**
     * cropLayout and llAuto are LinearLayout groups, while the other crop options are TextViews
     * and the three action icons ImageViews.
     */
    @NonNull
    public final LinearLayout cropLayout;

    @NonNull
    public final TextView cropRatio;

    @NonNull
    public final TextView cropReset;

    @NonNull
    public final TextView cropRotate;

    @NonNull
    public final ImageView ivCropFilter;

    @NonNull
    public final ImageView ivCropText;

    @NonNull
    public final ImageView ivReCrop;

    @NonNull
    public final LinearLayout llAuto;

    @NonNull
    public final TextView tvCropNext;

    public LayoutPicsCropBottomBinding(Object _bindingComponent, View _root
        , TextView cropAuto
        , TextView cropFree
        , LinearLayout cropLayout
        , TextView cropRatio
        , TextView cropReset
        , TextView cropRotate
        , ImageView ivCropFilter
        , ImageView ivCropText
        , ImageView ivReCrop
        , LinearLayout llAuto
        , TextView tvCropNext
    ) {
        // Parameters follow alphabetical field order, so a subclass passes views in that order
        // rather than by layout position.
        super(_bindingComponent, _root, 0);
        this.cropAuto = cropAuto;
        this.cropFree = cropFree;
        this.cropLayout = cropLayout;
        this.cropRatio = cropRatio;
        this.cropReset = cropReset;
        this.cropRotate = cropRotate;
        this.ivCropFilter = ivCropFilter;
        this.ivCropText = ivCropText;
        this.ivReCrop = ivReCrop;
        this.llAuto = llAuto;
        this.tvCropNext = tvCropNext;
    }
}
