/*
 * Builds the binding from an inflated LinearLayout root that holds two include tags, and registers
 * both child bindings so that invalidation, pending checks, the lifecycle owner and
 * executeBindings all reach them. The dirty flags use 0x1 and 0x2 for changes reported by the
 * includes and 0x4 for a full invalidation.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.seldeno.quickocr.R;

public class FragmentDocManagerBindingImpl extends FragmentDocManagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, included bindings 1 and 2, tv_doc_count 3 and recycler_view 4.
        // setIncludes(0, ...) places both include tags directly under slot 0, and lists their
        // layouts in the same order as their slot numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_main_top", "layout_doc_pics_detail_title_select"},
            new int[] {1, 2},
            new int[] {R.layout.include_main_top,
                R.layout.layout_doc_pics_detail_title_select});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_doc_count, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public FragmentDocManagerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDocManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.seldeno.aggocr.databinding.LayoutDocPicsDetailTitleSelectBinding) bindings[2]
            , (com.seldeno.aggocr.databinding.IncludeMainTopBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Links each included binding to this one as its container, so rebind requests from the
        // child go through this binding.
        setContainedBinding(this.titleSelectLayout);
        setContainedBinding(this.includeMainTop);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two field bits (0x1, 0x2), so a full invalidation stays
                // distinct from a change reported by either include; each child is invalidated as
                // well.
                mDirtyFlags = 0x4L;
        }
        includeMainTop.invalidateAll();
        titleSelectLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeMainTop.hasPendingBindings()) {
            return true;
        }
        if (titleSelectLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to both includes so they observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeMainTop.setLifecycleOwner(lifecycleOwner);
        titleSelectLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // field id 0 is BR._all: the whole included binding changed
                if (fieldId == 0) {
                    synchronized(this) {
                            // Records the change as bit 0x1; any other field id is ignored and
                            // returns false.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeTitleSelectLayout(fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleSelectLayout(int fieldId) {
        // Only whole-binding changes (field id 0) count here. They set bit 0x2, and returning true
        // makes the caller request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are reset before the children run, so a change raised while they bind sets
            // fresh bits instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeMainTop);
        executeBindingsOn(titleSelectLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
