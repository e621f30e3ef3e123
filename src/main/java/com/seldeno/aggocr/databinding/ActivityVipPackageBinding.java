/*
 * Abstract binding for a VIP package purchase screen that holds twenty-two final view references
 * handed in by the subclass. They cover two payment option rows each with a select image, a pay
 * button, a check box and its layout, package and evaluation lists, coupon texts, and background
 * images. The base class is told of no observable fields, so these references never change after
 * construction.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.widget.AnimButton;
import com.seldeno.lib_base.widget.TitleLayout;
import com.lihang.ShadowLayout;

public abstract class ActivityVipPackageBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout alipayPayLayout;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final FrameLayout checkBoxLayout;
    @NonNull
    public final LinearLayout couponLayout;
    @NonNull
    public final ShadowLayout payContentLayout;
    @NonNull
    public final TitleLayout titleLayout;
    @NonNull
    public final TextView autoDayTipsText;
    @NonNull
    public final TextView couponDiffText;
    /**
     * mmText, msText and ssText come from slots 20, 22 and 21 respectively, so their constructor
     * order differs from the slot order.
     */
    @NonNull
    public final TextView mmText;
    @NonNull
    public final TextView msText;
    @NonNull
    public final TextView ssText;
    @NonNull
    public final ImageView alipayPaySelect;
    @NonNull
    public final AnimButton payButton;
    /**
     * This is the same object as the binding's root view; the subclass passes slot 0 here.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Declared as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View payLine;
    @NonNull
    public final ImageView userEvaluateBg;
    @NonNull
    public final RecyclerView userEvaluateList;
    /**
     * This binding sets no adapter on either RecyclerView, so the screen code must attach them.
     */
    @NonNull
    public final RecyclerView vipPackageList;
    @NonNull
    public final ImageView vipPowerBg;
    @NonNull
    public final TextView vipServerUrlText;
    @NonNull
    public final LinearLayout wechatPayLayout;
    @NonNull
    public final ImageView wechatPaySelect;
    /**
     * Parameter order differs from the field declaration order. Subclasses must follow this list,
     * not the fields, when passing views.
     */
    public ActivityVipPackageBinding(Object _bindingComponent, View _root,
            LinearLayout alipayPayLayout, ImageView alipayPaySelect, AppCompatCheckBox checkBox, FrameLayout checkBoxLayout,
            LinearLayout couponLayout, AnimButton payButton, ShadowLayout payContentLayout, View payLine, ConstraintLayout rootLayout,
            TitleLayout titleLayout, TextView autoDayTipsText, TextView couponDiffText, TextView mmText, TextView msText, TextView ssText,
            ImageView userEvaluateBg, RecyclerView userEvaluateList, RecyclerView vipPackageList, ImageView vipPowerBg, TextView vipServerUrlText,
            LinearLayout wechatPayLayout, ImageView wechatPaySelect) {
        // No observable fields are registered with the base class.
        super(_bindingComponent, _root, 0);
        this.alipayPayLayout = alipayPayLayout;
        this.alipayPaySelect = alipayPaySelect;
        this.checkBox = checkBox;
        this.checkBoxLayout = checkBoxLayout;
        this.couponLayout = couponLayout;
        this.payButton = payButton;
        this.payContentLayout = payContentLayout;
        this.payLine = payLine;
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.autoDayTipsText = autoDayTipsText;
        this.couponDiffText = couponDiffText;
        this.mmText = mmText;
        this.msText = msText;
        this.ssText = ssText;
        this.userEvaluateBg = userEvaluateBg;
        this.userEvaluateList = userEvaluateList;
        this.vipPackageList = vipPackageList;
        this.vipPowerBg = vipPowerBg;
        this.vipServerUrlText = vipServerUrlText;
        this.wechatPayLayout = wechatPayLayout;
        this.wechatPaySelect = wechatPaySelect;
    }
}
