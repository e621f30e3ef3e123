/*
 * Fills the single-picture edit screen's references and keeps its one included crop-panel binding
 * in step. The include sits in slot 1 and views with IDs in slots 2 and 3; the constructor maps
 * them, adopts the include and invalidates. invalidateAll and onFieldChange set flags under the
 * instance lock, and executeBindings clears them, then runs the include's own bindings.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.seldeno.quickocr.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public class ActivityPicsEditSingleBindingImpl extends ActivityPicsEditSingleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Length 4 covers root slot 0, include slot 1 and ID slots 2 and 3; the same number goes
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_pics_crop_bottom"},
                new int[]{1},
                new int[]{R.layout.layout_pics_crop_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.iv_oringin, 3);
    }

    public ActivityPicsEditSingleBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPicsEditSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] holds the view with R.id.iv_oringin, cast to CropImageView.
        super(bindingComponent, root
                , (LayoutPicsCropBottomBinding) bindings[1]
                , (CropImageView) bindings[3]
        );
        // Registers the include as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutPicsCropBottom);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, above the 0x1 bit that onFieldChange sets. The
            // include is invalidated as well.
            mDirtyFlags = 0x2L;
        }
        layoutPicsCropBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPicsCropBottom.hasPendingBindings()) {
            return true;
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
        // Only local field 0 is watched, and only fieldId 0 on it marks the 0x1 bit and reports a
        // change.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutPicsCropBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions read the flags, so clearing them and running the include's pending
            // bindings is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutPicsCropBottom);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
