/*
 * Declares typed references to the ID-card result screen's images, function controls and result
 * text. A concrete subclass sets them once in its constructor, and no bindable variable is
 * declared.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.widget.FunctionView;

public abstract class ActivityScanIdCardResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    /**
     * FunctionView comes from this app's own widget package and is received already cast.
     */
    @NonNull
    public final FunctionView firstFunctionView;
    @NonNull
    public final FunctionView secondFunctionView;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView resultText;

    public ActivityScanIdCardResultBinding(Object _bindingComponent, View _root,
                                              ImageView firstImage, ImageView secondImage, FunctionView firstFunctionView,
                                              FunctionView secondFunctionView, ImageView thirdImage, TextView resultText) {
        // Zero local observable fields, so this layout has no change tracking.
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstFunctionView = firstFunctionView;
        this.secondFunctionView = secondFunctionView;
        this.thirdImage = thirdImage;
        this.resultText = resultText;
    }
}
