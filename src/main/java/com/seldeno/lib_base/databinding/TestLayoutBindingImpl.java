/*
 * Handles test_layout with the same dirty-flag and variable logic as LayoutTitleBindingImpl, but
 * mapBindings collects only the root slot and no view ids, and the superclass receives just the
 * component and root.
 */
package com.seldeno.lib_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.lib_base.base.BaseViewModel;

public class TestLayoutBindingImpl extends TestLayoutBinding {

    public long mDirtyFlags;

    public TestLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot and a null id table: bindings[0] is the root FrameLayout, whose tag is cleared
        // once the mapper has used it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private TestLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        mDirtyFlags = -1L;
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Stays nonzero, so hasPendingBindings reports true, until executeBindings zeros it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable id 1; a value that is not a BaseViewModel throws on the cast.
        if (1 != variableId) {
            return false;
        }
        BaseViewModel viewModel = (BaseViewModel) variable;
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
