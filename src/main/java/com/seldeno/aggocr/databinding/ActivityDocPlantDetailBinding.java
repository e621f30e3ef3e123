/*
 * Holds the plant-result screen's views as final fields filled once through the constructor, ready
 * for a subclass that maps the inflated layout onto them. The base class is given zero local
 * fields, so the binding observes no data.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.seldeno.aggocr.widget.FunctionView;

/**
 * Plant recognition result: the photo, the result list and the bottom functions.
 */
public abstract class ActivityDocPlantDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnOk;

    /**
     * butAdd and butShareDelete are typed as LinearLayout despite their names, so only
     * LinearLayout methods are reachable on them without a cast.
     */
    @NonNull
    public final LinearLayout butAdd;

    @NonNull
    public final LinearLayout butShareDelete;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final FunctionView fvDelete;

    /**
     * Three fields, fvDelete, fvShareTxt and fvShareTxt2, use the app's own FunctionView widget;
     * the rest are platform or RecyclerView types.
     */
    @NonNull
    public final FunctionView fvShareTxt;

    @NonNull
    public final FunctionView fvShareTxt2;

    @NonNull
    public final ImageView ivPlant;

    @NonNull
    public final ImageView ivWarning;

    @NonNull
    public final LinearLayout llBottomResult;

    /**
     * A RecyclerView shows no rows until it has an adapter and a layout manager, and neither is
     * set here.
     */
    @NonNull
    public final RecyclerView rvResult;

    @NonNull
    public final TextView tvScanOrigin;

    @NonNull
    public final TextView tvScanResult;

    @NonNull
    public final TextView tvTitle;

    public ActivityDocPlantDetailBinding(Object _bindingComponent, View _root
        , ImageView btnBack
        , TextView btnOk
        , LinearLayout butAdd
        , LinearLayout butShareDelete
        , ImageView editIcon
        , FunctionView fvDelete
        , FunctionView fvShareTxt
        , FunctionView fvShareTxt2
        , ImageView ivPlant
        , ImageView ivWarning
        , LinearLayout llBottomResult
        , RecyclerView rvResult
        , TextView tvScanOrigin
        , TextView tvScanResult
        , TextView tvTitle
    ) {
        // Parameters follow alphabetical field order, so a subclass must pass views in that order,
        // not in layout order.
        super(_bindingComponent, _root, 0);
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.butAdd = butAdd;
        this.butShareDelete = butShareDelete;
        this.editIcon = editIcon;
        this.fvDelete = fvDelete;
        this.fvShareTxt = fvShareTxt;
        this.fvShareTxt2 = fvShareTxt2;
        this.ivPlant = ivPlant;
        this.ivWarning = ivWarning;
        this.llBottomResult = llBottomResult;
        this.rvResult = rvResult;
        this.tvScanOrigin = tvScanOrigin;
        this.tvScanResult = tvScanResult;
        this.tvTitle = tvTitle;
    }
}
