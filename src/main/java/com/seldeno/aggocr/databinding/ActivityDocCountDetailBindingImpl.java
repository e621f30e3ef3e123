/*
 * Connects the count-detail layout to its abstract binding. A static table assigns fifteen view
 * ids to slots 1 to 15, mapBindings fills a 16-slot array from the inflated tree with the root in
 * slot 0, and the constructor casts each slot into a base-class field. No expressions are bound,
 * so the dirty flag only tracks whether a rebind is pending, and executeBindings clears it without
 * touching any view.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class ActivityDocCountDetailBindingImpl extends ActivityDocCountDetailBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the bindings indexes the private constructor reads;
        // changing one without the other casts the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_count_result, 3);
        sViewsWithIds.put(R.id.ll_result, 4);
        sViewsWithIds.put(R.id.iv_warning, 5);
        sViewsWithIds.put(R.id.but_add, 6);
        sViewsWithIds.put(R.id.fv_delete, 7);
        sViewsWithIds.put(R.id.fv_share_txt, 8);
        sViewsWithIds.put(R.id.fv_share_txt2, 9);
        sViewsWithIds.put(R.id.iv_count, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
        sViewsWithIds.put(R.id.tv_count_result, 12);
        sViewsWithIds.put(R.id.tv_count, 13);
        sViewsWithIds.put(R.id.tv_mm, 14);
        sViewsWithIds.put(R.id.tv_desc, 15);
    }

    public ActivityDocCountDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 16 is the array size: slot 0 for the root plus the fifteen ids above; null means there
        // are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    /**
     * Arguments run slot 1 to 15 in the base constructor's order, and slot 10 is the only
     * ImageSteelCountView.
     */
    private ActivityDocCountDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[6]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[7]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[8]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[9]
            , (com.seldeno.aggocr.widget.ImageSteelCountView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Field initialisers, including mDirtyFlags, run after the super call, so this overwrites
        // the all-ones start value with 0x1 and requests one rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Writes hold the same lock as hasPendingBindings and executeBindings, so a check never
        // sees the long flag half-updated.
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
        // Only the view model id (1) is known; it is accepted but bound to no view.
        return 1 == variableId;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only marks the binding clean; hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
