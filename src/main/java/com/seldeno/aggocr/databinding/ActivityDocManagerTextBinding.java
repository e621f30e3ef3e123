/*
 * Holds the views of the recognised-text screen as final fields that a subclass passes in once
 * through the constructor. It observes nothing: the base class is told of zero local fields, so no
 * field change can mark it dirty.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.seldeno.aggocr.widget.FunctionView;

/**
 * Recognised-text screen: page pager, back, edit and done, save, and the re-recognise, share and copy functions.
 */
public abstract class ActivityDocManagerTextBinding extends ViewDataBinding {

    /**
     * The three FunctionView fields are the app's own widget type, unlike the platform views that
     * follow.
     */
    @NonNull
    public final FunctionView fvCopy;

    @NonNull
    public final FunctionView fvReText;

    @NonNull
    public final FunctionView fvShare;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEdit;

    /**
     * etContent is the only editable view among these fields; tvEditDone, tvSave and the page
     * labels are plain TextViews.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final ScrollView layoutText;

    @NonNull
    public final TextView tvEditDone;

    @NonNull
    public final TextView tvNoText;

    @NonNull
    public final TextView tvPageNum;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityDocManagerTextBinding(Object _bindingComponent, View _root
        , FunctionView fvCopy
        , FunctionView fvReText
        , FunctionView fvShare
        , ImageView ivBack
        , ImageView ivEdit
        , EditText etContent
        , ScrollView layoutText
        , TextView tvEditDone
        , TextView tvNoText
        , TextView tvPageNum
        , TextView tvSave
        , ViewPager2 viewPager
    ) {
        // Zero local fields: this binding never tracks observable data, so its subclass's
        // onFieldChange has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.fvCopy = fvCopy;
        this.fvReText = fvReText;
        this.fvShare = fvShare;
        this.ivBack = ivBack;
        this.ivEdit = ivEdit;
        this.etContent = etContent;
        this.layoutText = layoutText;
        this.tvEditDone = tvEditDone;
        this.tvNoText = tvNoText;
        this.tvPageNum = tvPageNum;
        this.tvSave = tvSave;
        this.viewPager = viewPager;
    }
}
