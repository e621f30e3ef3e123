/*
 * Connects the ID-card crop layout to the fields of ActivityIdCardCropBinding. Thirteen view IDs
 * map to slots 1 to 13 of a 14-entry array with the root ConstraintLayout at slot 0, and the
 * constructor casts nine of them into the parent. A dirty flag under the instance lock tracks
 * pending rebinds: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.quickocr.R;

public class ActivityIdCardCropBindingImpl extends ActivityIdCardCropBinding {

    /**
     * The highest slot is 13, and slot 0 is kept for the root, which gives the array size of 14.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ll_crop_bottom, 3);
        sViewsWithIds.put(R.id.ll_left, 4);
        sViewsWithIds.put(R.id.ll_right, 5);
        sViewsWithIds.put(R.id.ll_all, 6);
        sViewsWithIds.put(R.id.tv_crop_next, 7);
        sViewsWithIds.put(R.id.pager_container, 8);
        sViewsWithIds.put(R.id.viewPager_croped, 9);
        sViewsWithIds.put(R.id.ll_page_control, 10);
        sViewsWithIds.put(R.id.iv_page_pre, 11);
        sViewsWithIds.put(R.id.tv_page, 12);
        sViewsWithIds.put(R.id.iv_page_next, 13);
    }

    public ActivityIdCardCropBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings places each view found under root at the slot given by its ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityIdCardCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's view types, for example slot 9 must be a ViewPager2. Slots
        // 1, 3, 8 and 10 are mapped but not passed to the parent.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets one bit in place of the all-ones starting value; any nonzero value counts
                // as pending.
                idCardCropDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (idCardCropDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the rebind only clears the flag.
            idCardCropDirtyFlags = 0;
        }
    }
    // dirty flag
    public long idCardCropDirtyFlags = 0xffffffffffffffffL;
}
