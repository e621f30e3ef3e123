/*
 * Holds a typed reference to the screen's single RecyclerView, which a subclass supplies; the base
 * class is told that no local fields are observed.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCountTypeSelectBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityCountTypeSelectBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

}
