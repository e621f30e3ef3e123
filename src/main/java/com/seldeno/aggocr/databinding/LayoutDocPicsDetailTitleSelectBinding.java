/*
 * Holds the picture selection title bar of the document detail screen as final fields: a close
 * image, the root layout, and two text views named checkAll and checkCount.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDocPicsDetailTitleSelectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView titleClose;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView checkAll;
    @NonNull
    public final TextView checkCount;

    /**
     * checkAll and checkCount are both TextView, so their order in the call decides which view
     * each field refers to.
     */
    public LayoutDocPicsDetailTitleSelectBinding(Object _bindingComponent, View _root,
            ImageView titleClose, LinearLayout rootLayout, TextView checkAll, TextView checkCount) {
        // No local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.titleClose = titleClose;
        this.rootLayout = rootLayout;
        this.checkAll = checkAll;
        this.checkCount = checkCount;
    }
}
