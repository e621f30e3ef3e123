/*
 * Holds the root LinearLayout and two FunctionView buttons, delete and share, of the document
 * detail check bottom bar as final fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.widget.FunctionView;

public abstract class LayoutDocManagerDetailCheckBottomBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FunctionView deleteButton;
    @NonNull
    public final FunctionView shareButton;

    /**
     * Both buttons share the FunctionView type, so swapping deleteButton and shareButton in the
     * call would compile without error.
     */
    public LayoutDocManagerDetailCheckBottomBinding(Object _bindingComponent, View _root,
            LinearLayout rootLayout, FunctionView deleteButton, FunctionView shareButton) {
        // The 0 means no local observable fields.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
    }
}
