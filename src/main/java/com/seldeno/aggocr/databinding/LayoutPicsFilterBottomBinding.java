/*
 * Exposes the filter panel's views as final fields: the check box, the apply text, the cancel
 * image and the root linear layout. A subclass looks the views up and passes them to the
 * constructor, which stores each one as given.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Filter panel under the page editor: apply to all pages, cancel and apply.
 */
public abstract class LayoutPicsFilterBottomBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkAll;

    @NonNull
    public final TextView filterApply;

    @NonNull
    public final ImageView filterCancel;

    @NonNull
    public final LinearLayout filterLayout;

    public LayoutPicsFilterBottomBinding(Object _bindingComponent, View _root
        , CheckBox checkAll
        , TextView filterApply
        , ImageView filterCancel
        , LinearLayout filterLayout
    ) {
        // Zero local observable fields are declared, so nothing is watched for changes.
        super(_bindingComponent, _root, 0);
        this.checkAll = checkAll;
        this.filterApply = filterApply;
        this.filterCancel = filterCancel;
        this.filterLayout = filterLayout;
    }
}
