/*
 * Fills the picture-edit screen's references and keeps three included bottom-panel bindings in
 * step with it. setVariable and onFieldChange OR bits into mDirtyFlags. executeBindings snapshots
 * and clears those bits, pushes the view model to the bottom panel when its bits are set, then
 * runs each included binding. Invalidation, pending checks and the lifecycle owner all fan out to
 * the three includes.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.aggocr.ui.edit.PicsEditViewModel;
import com.seldeno.quickocr.R;

public class ActivityPicsEditBindingImpl extends ActivityPicsEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 14 matches the array length given to mapBindings. setIncludes(0, ...) places the
        // includes directly under root slot 0, and the three arrays line up by position; for
        // example, layout_pics_filter_bottom goes to slot 2 with
        // R.layout.layout_pics_filter_bottom. IDs then fill slots 4 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"layout_pics_bottom", "layout_pics_filter_bottom", "layout_pics_crop_bottom"},
                new int[]{1, 2, 3},
                new int[]{R.layout.layout_pics_bottom,
                        R.layout.layout_pics_filter_bottom,
                        R.layout.layout_pics_crop_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 4);
        sViewsWithIds.put(R.id.titleLayout, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.pager_container, 7);
        sViewsWithIds.put(R.id.viewPager_croped, 8);
        sViewsWithIds.put(R.id.ll_page_control, 9);
        sViewsWithIds.put(R.id.iv_page_pre, 10);
        sViewsWithIds.put(R.id.tv_page, 11);
        sViewsWithIds.put(R.id.iv_page_next, 12);
        sViewsWithIds.put(R.id.rv_filter, 13);
    }

    public ActivityPicsEditBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityPicsEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LayoutPicsCropBottomBinding) bindings[3]
                , (LayoutPicsFilterBottomBinding) bindings[2]
                , (LayoutPicsBottomBinding) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[12]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[13]
                , (TextView) bindings[11]
                , (View) bindings[4]
                , (ViewPager2) bindings[8]
        );
        // Makes each include a child of this binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.layoutPicsCropBottom);
        setContainedBinding(this.layoutPicsFilterBottom);
        setContainedBinding(this.layoutPicsBottom);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate-all bit. The lower bits are 0x1 for local field 0, 0x2 for
            // the crop panel, 0x4 for the filter panel and 0x8 for the view model. The children
            // are invalidated too, so the next pass rebuilds them as well.
            mDirtyFlags = 0x10L;
        }
        layoutPicsBottom.invalidateAll();
        layoutPicsFilterBottom.invalidateAll();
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
        // Own flags are checked first, under the lock. The includes are then checked in order,
        // returning true at the first one with work pending.
        if (layoutPicsBottom.hasPendingBindings()) {
            return true;
        }
        if (layoutPicsFilterBottom.hasPendingBindings()) {
            return true;
        }
        if (layoutPicsCropBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            this.mViewModel = (PicsEditViewModel) variable;
            synchronized (this) {
                // Marks the view model bit, which executeBindings tests through the 0x18 mask.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the order given to the superclass: 0 sets 0x1, 1 is the crop panel
        // (0x2) and 2 is the filter panel (0x4). Only fieldId 0 marks a bit, and any other local
        // id returns false.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeLayoutPicsCropBottom(fieldId);
            case 2:
                return onChangeLayoutPicsFilterBottom(fieldId);
        }
        return false;
    }

    public final boolean onChangeLayoutPicsFilterBottom(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLayoutPicsCropBottom(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the includes observe with this screen's lifecycle.
        this.layoutPicsBottom.setLifecycleOwner(lifecycleOwner);
        this.layoutPicsFilterBottom.setLifecycleOwner(lifecycleOwner);
        this.layoutPicsCropBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock and the work runs unlocked, so changes made
            // during the pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PicsEditViewModel viewModel = this.mViewModel;
        // 0x18 covers the view model bit and the invalidate-all bit. After setVariable the flags
        // are 0x8, and 0x8 & 0x18 is nonzero, so the panel gets the model. A lone 0x2 from the
        // crop panel gives 0 and skips this step.
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutPicsBottom.setViewModel(viewModel);
        }
        // Runs after the view model is handed over, so the bottom panel binds the new model in
        // this same pass.
        executeBindingsOn(layoutPicsBottom);
        executeBindingsOn(layoutPicsFilterBottom);
        executeBindingsOn(layoutPicsCropBottom);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
