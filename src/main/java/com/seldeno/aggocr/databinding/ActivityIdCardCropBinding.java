/*
 * Holds typed references to the ID-card crop screen's views: a back button, previous and next page
 * buttons, three option layouts, a next-step text, a page label and a ViewPager2. A subclass
 * supplies them once, and they stay in final fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Exposes these views as public final fields for the screen's code to use directly.
 */
public abstract class ActivityIdCardCropBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView nextPageButton;

    @NonNull
    public final ImageView previousPageButton;

    @NonNull
    public final LinearLayout allLayout;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView cropNextText;

    @NonNull
    public final TextView pageText;

    @NonNull
    public final ViewPager2 viewPager;


    /**
     * Passes 0 tracked observables to the parent. The three ImageViews and three LinearLayouts
     * share types, so passing them in the wrong order would compile but bind the wrong views.
     */
    public ActivityIdCardCropBinding(Object _bindingComponent, View _root
        , ImageView backButton
        , ImageView nextPageButton
        , ImageView previousPageButton
        , LinearLayout allLayout
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , TextView cropNextText
        , TextView pageText
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.nextPageButton = nextPageButton;
        this.previousPageButton = previousPageButton;
        this.allLayout = allLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.cropNextText = cropNextText;
        this.pageText = pageText;
        this.viewPager = viewPager;
    }

}
