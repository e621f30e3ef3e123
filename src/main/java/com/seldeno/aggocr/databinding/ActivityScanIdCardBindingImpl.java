/*
 * Fills the ID-card scan screen's references from its layout. A static table gives each view ID a
 * slot, the public constructor maps the view tree into an 11-entry array, and the private
 * constructor casts chosen slots into the superclass fields. With no variables or observed fields,
 * binding comes down to setting and clearing one dirty bit.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.quickocr.R;

public class ActivityScanIdCardBindingImpl extends ActivityScanIdCardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the casts below; slot 0 is the root. For example, R.id.tv_finish
        // goes to slot 10, which becomes finishText as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ic_card_img, 3);
        sViewsWithIds.put(R.id.click_img_lay, 4);
        sViewsWithIds.put(R.id.click_img_1, 5);
        sViewsWithIds.put(R.id.click_img_2, 6);
        sViewsWithIds.put(R.id.rv_filter, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.ll_crop, 9);
        sViewsWithIds.put(R.id.tv_finish, 10);
    }

    public ActivityScanIdCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 11 is the root plus the ten ID slots; null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityScanIdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (View) bindings[5]
                , (View) bindings[6]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[10]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's layout tag has just been cleared; this then attaches this binding to the root
        // view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; hasPendingBindings reports true until executeBindings resets the
            // flags to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
