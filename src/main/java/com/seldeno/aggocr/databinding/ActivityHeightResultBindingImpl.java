/*
 * Connects the height-result layout to the fields of ActivityHeightResultBinding. Seven view IDs
 * map to slots 1 to 7 of an 8-entry array with the root ConstraintLayout at slot 0, and the
 * constructor casts every one of the seven into the parent. Rebind state is a single dirty flag
 * under the instance lock, set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.quickocr.R;

public class ActivityHeightResultBindingImpl extends ActivityHeightResultBinding {

    /**
     * Slot values 1 to 7 plus slot 0 for the root give the array size of 8 used below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.error_lay, 2);
        sViewsWithIds.put(R.id.result_height, 3);
        sViewsWithIds.put(R.id.user_height, 4);
        sViewsWithIds.put(R.id.horizontel_dis, 5);
        sViewsWithIds.put(R.id.remessure_height, 6);
        sViewsWithIds.put(R.id.close, 7);
    }

    public ActivityHeightResultBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills the array from the tree under root using sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityHeightResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All mapped slots reach the parent. Each cast must match the layout's view type at that
        // slot, or construction throws.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.seldeno.lib_base.widget.TitleLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty so that the first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks one dirty bit, replacing the all-ones initial value.
                heightResultDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (heightResultDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable ID is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this is always false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flag.
            heightResultDirtyFlags = 0;
        }
    }
    // dirty flag
    public long heightResultDirtyFlags = 0xffffffffffffffffL;
}
