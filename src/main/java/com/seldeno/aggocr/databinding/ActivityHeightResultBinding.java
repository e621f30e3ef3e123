/*
 * Holds typed references to the height-result screen's views: a close button, an error layout,
 * text views for result height, user height, horizontal distance and re-measure, and a title bar.
 * A subclass passes them in once, and they stay in final fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seldeno.lib_base.widget.TitleLayout;

/**
 * Exposes the views as public final fields, so no findViewById lookups are needed.
 */
public abstract class ActivityHeightResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final TextView horizontalDisText;

    @NonNull
    public final TextView remeasureHeightText;

    @NonNull
    public final TextView resultHeightText;

    @NonNull
    public final TitleLayout titleLayout;

    @NonNull
    public final TextView userHeightText;


    /**
     * Passes 0 observable fields to the parent. Six arguments share the TextView type, so only
     * their order decides which view lands in which field.
     */
    public ActivityHeightResultBinding(Object _bindingComponent, View _root
        , TextView closeButton
        , LinearLayout errorLayout
        , TextView horizontalDisText
        , TextView remeasureHeightText
        , TextView resultHeightText
        , TitleLayout titleLayout
        , TextView userHeightText
    ) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.errorLayout = errorLayout;
        this.horizontalDisText = horizontalDisText;
        this.remeasureHeightText = remeasureHeightText;
        this.resultHeightText = resultHeightText;
        this.titleLayout = titleLayout;
        this.userHeightText = userHeightText;
    }

}
