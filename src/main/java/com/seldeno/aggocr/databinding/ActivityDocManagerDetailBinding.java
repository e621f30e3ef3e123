/*
 * Declares the document-detail binding's view references, including three nested bindings for
 * included layouts, and lets a subclass supply every one through the constructor. The fields are
 * final and assigned once, so the views stay fixed for the binding's lifetime.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Document detail screen: name, page list, add button, tips, and the select bar and two bottom bars it includes.
 */
public abstract class ActivityDocManagerDetailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout addButton;

    /**
     * detailBottom, detailCheckBottom and selectBar are whole bindings of their own layouts, not
     * views; their views are reached through them.
     */
    @NonNull
    public final LayoutDocManagerDetailBottomBinding detailBottom;

    @NonNull
    public final LayoutDocManagerDetailCheckBottomBinding detailCheckBottom;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LayoutDocPicsDetailTitleSelectBinding selectBar;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TextView tipsView;

    @NonNull
    public final View vStatusbar;

    public ActivityDocManagerDetailBinding(Object _bindingComponent, View _root
        , LinearLayout addButton
        , LayoutDocManagerDetailBottomBinding detailBottom
        , LayoutDocManagerDetailCheckBottomBinding detailCheckBottom
        , TextView nameText
        , RecyclerView recyclerView
        , LayoutDocPicsDetailTitleSelectBinding selectBar
        , ImageView shareButton
        , TextView tipsView
        , View vStatusbar
    ) {
        // 3 is the local field count, one observable slot per nested binding, which the subclass's
        // onFieldChange uses as indexes 0 to 2.
        super(_bindingComponent, _root, 3);
        this.addButton = addButton;
        this.detailBottom = detailBottom;
        this.detailCheckBottom = detailCheckBottom;
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        this.selectBar = selectBar;
        this.shareButton = shareButton;
        this.tipsView = tipsView;
        this.vStatusbar = vStatusbar;
    }
}
