/*
 * Holds typed references to the views of the user screen layout, so callers reach them as fields
 * instead of looking them up by id. A concrete subclass finds the views and passes them into the
 * constructor. The constructor stores each view once in a final field, and no field is reassigned
 * afterwards.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView copyrightText;
    @NonNull
    public final LinearLayout kefuLayout;
    @NonNull
    public final RecyclerView settingRv;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView loginRegister;
    @NonNull
    public final ImageView loginRegisterArrow;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView vipDate;
    @NonNull
    public final ImageView vipScale;
    @NonNull
    public final TextView versionName;
    @NonNull
    public final ConstraintLayout vipBannerLayout;
    @NonNull
    public final TextView vipPurchase;

    /**
     * The views arrive already found and cast by the subclass. Several parameters share a type
     * (six TextViews, three ImageViews, two ConstraintLayouts), so a swapped argument would still
     * compile but would point a field at the wrong view.
     */
    public FragmentUserBinding(Object _bindingComponent, View _root, TextView copyrightText,
            LinearLayout kefuLayout, RecyclerView settingRv, ImageView headImage,
            ConstraintLayout infoLayout, TextView loginRegister, ImageView loginRegisterArrow,
            TextView userName, TextView vipDate, ImageView vipScale, TextView versionName,
            ConstraintLayout vipBannerLayout, TextView vipPurchase) {
        // The trailing 0 is the count of local observable fields. With none to watch,
        // ViewDataBinding allocates no field listeners for this layout.
        super(_bindingComponent, _root, 0);
        this.copyrightText = copyrightText;
        this.kefuLayout = kefuLayout;
        this.settingRv = settingRv;
        this.headImage = headImage;
        this.infoLayout = infoLayout;
        this.loginRegister = loginRegister;
        this.loginRegisterArrow = loginRegisterArrow;
        this.userName = userName;
        this.vipDate = vipDate;
        this.vipScale = vipScale;
        this.versionName = versionName;
        this.vipBannerLayout = vipBannerLayout;
        this.vipPurchase = vipPurchase;
    }
}
