/*
 * Builds the check bottom bar binding: mapBindings fills a three-slot array from sViewsWithIds,
 * and the private constructor casts the slots into the parent's fields. A dirty flag under the
 * instance lock is set by invalidateAll and cleared by executeBindings.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.widget.FunctionView;
import com.seldeno.quickocr.R;

public class LayoutDocManagerDetailCheckBottomBindingImpl extends LayoutDocManagerDetailCheckBottomBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public LayoutDocManagerDetailCheckBottomBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Length 3: the root at slot 0, with ll_share and ll_delete at slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutDocManagerDetailCheckBottomBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot 2 (ll_delete) becomes deleteButton and slot 1 (ll_share) becomes shareButton. The
        // parent takes delete first, so the indices appear in reverse.
        super(bindingComponent, root, (LinearLayout) bindings[0], (FunctionView) bindings[2], (FunctionView) bindings[1]);
        // Clears the root's layout tag before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty, so the first pass runs.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A nonzero value is read as pending.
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
        // Returns true for any id, and the value is never read.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields means a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // These slot numbers are the ones the private constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_share, 1);
        sViewsWithIds.put(R.id.ll_delete, 2);
    }
}
