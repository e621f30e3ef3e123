/*
 * Binds a layout whose root is a pager container with one descendant that has an id, a ViewPager2.
 * mapBindings fills a two-slot array, and the constructor passes slot 0 as the container and slot
 * 1 as the pager. It then clears the root tag and requests a first rebind. Rebinding has no
 * expressions, so executeBindings only zeroes the dirty flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.quickocr.R;
import com.saeed.infiniteflow.lib.FinitePagerContainer;

public class DialogMessureTutorialBindingImpl extends DialogMessureTutorialBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
    }

    public DialogMessureTutorialBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: slot 1 for view_pager from the table and slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogMessureTutorialBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (FinitePagerContainer) bindings[0]
            , (ViewPager2) bindings[1]
        );
        // Here the root and pagerContainer are the same view, so clearing this field's tag clears
        // the root's mapping marker.
        this.pagerContainer.setTag(null);
        setRootTag(root);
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
            // Nonzero from construction until the first executeBindings, since invalidateAll sets
            // bit 1.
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
