/*
 * Holds the four LinearLayouts of the document detail bottom bar as final fields: the root, plus
 * the add-picture, edit-picture and share entries.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDocManagerDetailBottomBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addPicLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout editPicLayout;
    @NonNull
    public final LinearLayout shareLayout;

    /**
     * All four parameters are LinearLayout, so argument order alone decides which view each field
     * refers to. The root comes second.
     */
    public LayoutDocManagerDetailBottomBinding(Object _bindingComponent, View _root,
            LinearLayout addPicLayout, LinearLayout rootLayout, LinearLayout editPicLayout,
            LinearLayout shareLayout) {
        // No local fields are observed, hence the count of 0.
        super(_bindingComponent, _root, 0);
        this.addPicLayout = addPicLayout;
        this.rootLayout = rootLayout;
        this.editPicLayout = editPicLayout;
        this.shareLayout = shareLayout;
    }
}
