/*
 * Holds typed references to the views of the area-result screen, so callers reach them as final
 * fields instead of looking each one up by id. A concrete subclass finds every view and passes it
 * to the single constructor, which only stores it. The base class is told that no local fields are
 * observed, so this binding never schedules a rebind because of a field change.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.widget.FunctionView;
import com.seldeno.aggocr.widget.SelectRectView;

public abstract class ActivityAreaResultBinding extends ViewDataBinding {

    /**
     * Every field is marked non-null, so the subclass must supply a view for each one; the
     * constructor stores what it is given without checking it.
     */
    @NonNull
    public final SelectRectView areaImage;
    @NonNull
    public final TextView areaResult;
    @NonNull
    public final TextView areaResultText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout shareDeleteButton;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final FunctionView deleteView;
    @NonNull
    public final FunctionView shareView;
    @NonNull
    public final FunctionView shareTextView;
    @NonNull
    public final TextView measureAreaUnit;
    @NonNull
    public final TextView originalImage;
    @NonNull
    public final TextView overButton;
    @NonNull
    public final ConstraintLayout shareFinishLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The parameters are positional and must match the order in which the subclass passes its
     * looked-up views. Swapping two parameters of the same type, such as two TextViews, still
     * compiles but binds the wrong view.
     */
    public ActivityAreaResultBinding(Object _bindingComponent, View _root, SelectRectView areaImage, TextView areaResult, TextView areaResultText, ImageView backButton, LinearLayout shareDeleteButton, ImageView editIcon, LinearLayout errorLayout, FunctionView deleteView, FunctionView shareView, FunctionView shareTextView, TextView measureAreaUnit, TextView originalImage, TextView overButton, ConstraintLayout shareFinishLayout, TextView titleText) {
        // The final argument 0 is the number of observable local fields the base class tracks,
        // which is why this screen gets no field-change callbacks.
        super(_bindingComponent, _root, 0);
        this.areaImage = areaImage;
        this.areaResult = areaResult;
        this.areaResultText = areaResultText;
        this.backButton = backButton;
        this.shareDeleteButton = shareDeleteButton;
        this.editIcon = editIcon;
        this.errorLayout = errorLayout;
        this.deleteView = deleteView;
        this.shareView = shareView;
        this.shareTextView = shareTextView;
        this.measureAreaUnit = measureAreaUnit;
        this.originalImage = originalImage;
        this.overButton = overButton;
        this.shareFinishLayout = shareFinishLayout;
        this.titleText = titleText;
    }

}
