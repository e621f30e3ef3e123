/*
 * Holds the picture editing bottom bar as final fields: a VIP badge, four ordinal entry layouts, a
 * bottom container with its text, a text recognition entry and a VIP icon. It also declares a
 * bindable mViewModel, which is assigned through the abstract setViewModel that a subclass
 * implements.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.ui.edit.PicsEditViewModel;
import com.seldeno.aggocr.widget.VipBadgeView;

public abstract class LayoutPicsBottomBinding extends ViewDataBinding {
    @NonNull
    public final VipBadgeView vipBadge;
    @Bindable
    public PicsEditViewModel mViewModel;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final LinearLayout llTextRecognition;
    @NonNull
    public final ImageView ivFinishVipIcon2;

    /**
     * Four LinearLayout parameters in a row share a type, so the call order alone ties firstLayout
     * through fourthLayout to their views.
     */
    public LayoutPicsBottomBinding(Object _bindingComponent, View _root, VipBadgeView vipBadge,
            LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
            LinearLayout fourthLayout, ConstraintLayout bottomContainer, TextView bottomText,
            LinearLayout llTextRecognition, ImageView ivFinishVipIcon2) {
        // The 0 means the base class tracks no local observable fields.
        super(_bindingComponent, _root, 0);
        this.vipBadge = vipBadge;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.bottomContainer = bottomContainer;
        this.bottomText = bottomText;
        this.llTextRecognition = llTextRecognition;
        this.ivFinishVipIcon2 = ivFinishVipIcon2;
    }

    public abstract void setViewModel(@Nullable PicsEditViewModel viewModel);
}
