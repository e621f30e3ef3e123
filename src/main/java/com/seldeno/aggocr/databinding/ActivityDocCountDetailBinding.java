/*
 * Holds typed references to the views of a count-detail screen: header views, a hint image, an
 * ImageSteelCountView, four FunctionView actions and several result text fields. A subclass
 * locates each view and passes it to the one constructor, which only stores it. The base class is
 * told that no local fields are observed, so this binding raises no field-change callbacks.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.widget.FunctionView;
import com.seldeno.aggocr.widget.ImageSteelCountView;

public abstract class ActivityDocCountDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView countTitle;
    @NonNull
    public final LinearLayout countLayout;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final ImageView hintImage;
    @NonNull
    public final FunctionView cameraFunction;
    @NonNull
    public final FunctionView deleteFunction;
    @NonNull
    public final FunctionView shareFunction;
    @NonNull
    public final FunctionView exportFunction;
    @NonNull
    public final ImageSteelCountView steelCountView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView countLabel;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView detailText;

    /**
     * The parameters are positional, so the subclass must pass views in exactly this order.
     * Swapping neighbours of the same type, such as the four FunctionViews or the trailing
     * TextViews, still compiles but binds the wrong view.
     */
    public ActivityDocCountDetailBinding(Object _bindingComponent, View _root, ImageView backImage, TextView countTitle, LinearLayout countLayout, LinearLayout resultLayout, ImageView hintImage, FunctionView cameraFunction, FunctionView deleteFunction, FunctionView shareFunction, FunctionView exportFunction, ImageSteelCountView steelCountView, LinearLayout bottomLayout, TextView countLabel, TextView totalText, TextView unitText, TextView detailText) {
        // 0 is the number of observable local fields, so no field change reaches this binding.
        super(_bindingComponent, _root, 0);
        this.backImage = backImage;
        this.countTitle = countTitle;
        this.countLayout = countLayout;
        this.resultLayout = resultLayout;
        this.hintImage = hintImage;
        this.cameraFunction = cameraFunction;
        this.deleteFunction = deleteFunction;
        this.shareFunction = shareFunction;
        this.exportFunction = exportFunction;
        this.steelCountView = steelCountView;
        this.bottomLayout = bottomLayout;
        this.countLabel = countLabel;
        this.totalText = totalText;
        this.unitText = unitText;
        this.detailText = detailText;
    }

}
