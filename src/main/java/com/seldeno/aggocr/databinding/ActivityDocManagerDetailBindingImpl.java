/*
 * Builds the document-detail binding over a layout that includes three sub-layouts. Static tables
 * place the included bindings in slots 1 to 3 and six plain views in slots 4 to 9; mapBindings
 * fills the 10-slot array and the constructor hands it to the base class. Each lifecycle step then
 * fans out: invalidation, pending checks, lifecycle owner and execution go to this binding and
 * then to detailBottom, detailCheckBottom and selectBar in that order. Dirty bits 0 to 2 mark a
 * changed nested binding, bit 3 a full invalidation.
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

public class ActivityDocManagerDetailBindingImpl extends ActivityDocManagerDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // All three are included under slot 0, the root; each layout name, its slot and its layout
        // resource line up by position.
        sIncludes.setIncludes(0
            , new String[] {"layout_doc_manager_detail_bottom", "layout_doc_manager_detail_check_bottom", "layout_doc_pics_detail_title_select"}
            , new int[] {1, 2, 3}
            , new int[] {R.layout.layout_doc_manager_detail_bottom, R.layout.layout_doc_manager_detail_check_bottom, R.layout.layout_doc_pics_detail_title_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.but_add, 4);
        sViewsWithIds.put(R.id.tv_doc_name, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        // edit_icon is the view that ends up in the shareButton field, and tip_lay the one in
        // tipsView.
        sViewsWithIds.put(R.id.edit_icon, 7);
        sViewsWithIds.put(R.id.tip_lay, 8);
        sViewsWithIds.put(R.id.v_statusbar, 9);
    }

    public ActivityDocManagerDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDocManagerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[4]
            , (com.seldeno.aggocr.databinding.LayoutDocManagerDetailBottomBinding) bindings[1]
            , (com.seldeno.aggocr.databinding.LayoutDocManagerDetailCheckBottomBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.seldeno.aggocr.databinding.LayoutDocPicsDetailTitleSelectBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Registering the nested bindings makes them children of this one, so a rebind they
        // request is passed up to this binding.
        setContainedBinding(this.detailBottom);
        setContainedBinding(this.detailCheckBottom);
        setContainedBinding(this.selectBar);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, above the three per-child bits, so a full invalidation never looks
                // like a single child change.
                mDirtyFlags = 0x8L;
        }
        detailBottom.invalidateAll();
        detailCheckBottom.invalidateAll();
        selectBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flag, so pending work in any one of them
        // still counts as pending here.
        if (detailBottom.hasPendingBindings()) {
            return true;
        }
        if (detailCheckBottom.hasPendingBindings()) {
            return true;
        }
        if (selectBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model id (1) is known; it is accepted but bound to no view.
        return 1 == variableId;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailBottom.setLifecycleOwner(lifecycleOwner);
        detailCheckBottom.setLifecycleOwner(lifecycleOwner);
        selectBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is the i-th included binding; field id 0 marks it changed.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized(this) {
                // Example: a change reported for local field 1 ORs in 1 << 1 = 0x2 and leaves the
                // other bits as they were.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then each child runs its own pending bindings in declaration
        // order.
        executeBindingsOn(detailBottom);
        executeBindingsOn(detailCheckBottom);
        executeBindingsOn(selectBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
