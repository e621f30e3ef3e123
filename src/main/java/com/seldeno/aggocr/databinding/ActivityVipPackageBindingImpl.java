/*
 * Resolves the VIP package layout into its binding fields. mapBindings scans the inflated tree for
 * the thirty-four ids in the table and returns a thirty-five slot array whose slot 0 is the root.
 * The private constructor casts twenty-two of those slots into the superclass, keeps the root as
 * rootLayout and registers the binding on the root view. The remaining overrides only track a
 * dirty flag, because this layout declares no variables or observable fields.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.widget.AnimButton;
import com.seldeno.lib_base.widget.TitleLayout;
import com.seldeno.quickocr.R;
import com.lihang.ShadowLayout;

public class ActivityVipPackageBindingImpl extends ActivityVipPackageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 34. Thirteen of them, such as scroll_view in slot 3 and most_select
        // in slot 11, are found but never passed to a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.space, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.scroll_content_lay, 4);
        sViewsWithIds.put(R.id.vip_power_layout, 5);
        sViewsWithIds.put(R.id.vip_power_bg, 6);
        sViewsWithIds.put(R.id.vip_power_text, 7);
        sViewsWithIds.put(R.id.ll_vip_power1, 8);
        sViewsWithIds.put(R.id.iv_power_icon1, 9);
        sViewsWithIds.put(R.id.iv_power_desc1, 10);
        sViewsWithIds.put(R.id.most_select, 11);
        sViewsWithIds.put(R.id.ll_vip_power2, 12);
        sViewsWithIds.put(R.id.user_evaluate_bg, 13);
        sViewsWithIds.put(R.id.user_evaluate_text, 14);
        sViewsWithIds.put(R.id.user_evaluate_rv, 15);
        sViewsWithIds.put(R.id.pay_content_lay, 16);
        sViewsWithIds.put(R.id.pay_package_lay, 17);
        sViewsWithIds.put(R.id.vip_package_rv, 18);
        sViewsWithIds.put(R.id.cl_coupon, 19);
        sViewsWithIds.put(R.id.tv_mm, 20);
        sViewsWithIds.put(R.id.tv_ss, 21);
        sViewsWithIds.put(R.id.tv_ms, 22);
        sViewsWithIds.put(R.id.tv_coupon_diff, 23);
        sViewsWithIds.put(R.id.tv_auto_day_tips, 24);
        sViewsWithIds.put(R.id.pay_layout, 25);
        sViewsWithIds.put(R.id.wechat_pay_layout, 26);
        sViewsWithIds.put(R.id.wechat_pay_select, 27);
        sViewsWithIds.put(R.id.pay_line, 28);
        sViewsWithIds.put(R.id.alipay_pay_layout, 29);
        sViewsWithIds.put(R.id.alipay_pay_select, 30);
        sViewsWithIds.put(R.id.pay_but, 31);
        sViewsWithIds.put(R.id.check_box_lay, 32);
        sViewsWithIds.put(R.id.check_box, 33);
        sViewsWithIds.put(R.id.vip_server_url, 34);
    }

    public ActivityVipPackageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 35 is one more than the highest id slot, which leaves room for the root at index 0, so
        // adding an id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    private ActivityVipPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException. For example, slot 31 (pay_but) must be an AnimButton and slot 16
        // (pay_content_lay) a ShadowLayout.
        super(bindingComponent, root, (LinearLayout) bindings[29], (ImageView) bindings[30],
                (AppCompatCheckBox) bindings[33], (FrameLayout) bindings[32], (LinearLayout) bindings[19],
                (AnimButton) bindings[31], (ShadowLayout) bindings[16], (View) bindings[28],
                (ConstraintLayout) bindings[0], (TitleLayout) bindings[1], (TextView) bindings[24],
                (TextView) bindings[23], (TextView) bindings[20], (TextView) bindings[22], (TextView) bindings[21],
                (ImageView) bindings[13], (RecyclerView) bindings[15], (RecyclerView) bindings[18],
                (ImageView) bindings[6], (TextView) bindings[34], (LinearLayout) bindings[26],
                (ImageView) bindings[27]);


        // rootLayout is slot 0, the root itself. Its plain tag is cleared before setRootTag
        // attaches this binding to it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // The flag drops from all ones to 1 and a rebind is requested, though executeBindings has
        // nothing to apply.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
