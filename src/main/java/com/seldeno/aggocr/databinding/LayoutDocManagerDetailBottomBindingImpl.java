/*
 * Builds the document detail bottom bar binding: mapBindings collects the root and three ids into
 * a four-slot array, and the private constructor casts them into the parent's fields.
 * invalidateAll sets a pending flag and schedules a rebind, and executeBindings clears it.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class LayoutDocManagerDetailBottomBindingImpl extends LayoutDocManagerDetailBottomBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public LayoutDocManagerDetailBottomBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Length 4: slot 0 for the root, and slots 1 to 3 for ll_add_pic, ll_edit_pic and
        // ll_share.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutDocManagerDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 becomes addPicLayout, the root in slot 0 becomes rootLayout, slot 2 becomes
        // editPicLayout and slot 3 becomes shareLayout, matching the parent's parameter order.
        super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
        // The root's layout tag is cleared before the binding tag replaces it.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Starts dirty, so the first pass runs executeBindings.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Nonzero means a rebind is pending.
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
        // Returns true for every id without reading the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each slot number must match the index the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_add_pic, 1);
        sViewsWithIds.put(R.id.ll_edit_pic, 2);
        sViewsWithIds.put(R.id.ll_share, 3);
    }
}
