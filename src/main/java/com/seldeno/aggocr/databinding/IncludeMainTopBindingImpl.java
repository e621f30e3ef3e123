/*
 * Finds the main top bar views through mapBindings and sViewsWithIds, then hands them to the
 * parent constructor. A single flag in mDirtyFlags tracks a pending rebind: invalidateAll sets it
 * and schedules one, and executeBindings clears it.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class IncludeMainTopBindingImpl extends IncludeMainTopBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public IncludeMainTopBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Array length 3: slot 0 is the root, and slots 1 and 2 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IncludeMainTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (iv_main_top_vip) becomes ivMainTopVip, and the root in slot 0 becomes
        // mainTopLayout. Slot 1 (textView) gets no field.
        super(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[0]);
        // Clears the root's layout tag once the views are found, before setRootTag attaches the
        // binding itself.
        this.mainTopLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A nonzero value marks a rebind as pending.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without reading the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole of this pass.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Ids map to slots 1 and 2, below the array length of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.iv_main_top_vip, 2);
    }
}
