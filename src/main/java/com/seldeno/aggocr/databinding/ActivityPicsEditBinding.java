/*
 * Declares the picture-edit screen's typed references, which a concrete subclass fills once from
 * its mapped view array: eight views, three bindings for included bottom panels, and a bindable
 * view model. The subclass stores that model when the variable is set and forwards it to the
 * bottom panel.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.aggocr.ui.edit.PicsEditViewModel;

public abstract class ActivityPicsEditBinding extends ViewDataBinding {
    /**
     * These are nested binding objects, not raw views; each keeps its own views and dirty flags.
     */
    @NonNull
    public final LayoutPicsCropBottomBinding layoutPicsCropBottom;
    @NonNull
    public final LayoutPicsFilterBottomBinding layoutPicsFilterBottom;
    @NonNull
    public final LayoutPicsBottomBinding layoutPicsBottom;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPageNext;
    @NonNull
    public final ImageView ivPagePre;
    @NonNull
    public final LinearLayout pageControlLayout;
    @NonNull
    public final RecyclerView filterRecycler;
    @NonNull
    public final TextView pageText;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Set by the subclass's setVariable for variable id 1, and null until then.
     */
    @Bindable
    public PicsEditViewModel mViewModel;

    public ActivityPicsEditBinding(Object _bindingComponent, View _root,
                                      LayoutPicsCropBottomBinding layoutPicsCropBottom, LayoutPicsFilterBottomBinding layoutPicsFilterBottom,
                                      LayoutPicsBottomBinding layoutPicsBottom, ImageView ivBack, ImageView ivPageNext, ImageView ivPagePre,
                                      LinearLayout pageControlLayout, RecyclerView filterRecycler, TextView pageText, View statusBarView, ViewPager2 viewPager) {
        // 3 is the count of observable local fields; the subclass's onFieldChange handles local
        // ids 0, 1 and 2.
        super(_bindingComponent, _root, 3);
        this.layoutPicsCropBottom = layoutPicsCropBottom;
        this.layoutPicsFilterBottom = layoutPicsFilterBottom;
        this.layoutPicsBottom = layoutPicsBottom;
        this.ivBack = ivBack;
        this.ivPageNext = ivPageNext;
        this.ivPagePre = ivPagePre;
        this.pageControlLayout = pageControlLayout;
        this.filterRecycler = filterRecycler;
        this.pageText = pageText;
        this.statusBarView = statusBarView;
        this.viewPager = viewPager;
    }
}
