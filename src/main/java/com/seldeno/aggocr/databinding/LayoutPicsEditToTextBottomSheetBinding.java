/*
 * Holds the sheet's four TextViews as final fields handed in once by a subclass; with zero local
 * fields passed to the base class it observes no data.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Bottom sheet that asks what to do with the recognised text: title, copy, confirm and cancel.
 */
public abstract class LayoutPicsEditToTextBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    /**
     * The subclass shown fills copyButton from the fv_copy id.
     */
    @NonNull
    public final TextView copyButton;

    @NonNull
    public final TextView titleView;

    public LayoutPicsEditToTextBottomSheetBinding(Object _bindingComponent, View _root
        , TextView cancelButton
        , TextView confirmButton
        , TextView copyButton
        , TextView titleView
    ) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.copyButton = copyButton;
        this.titleView = titleView;
    }
}
