/*
 * Connects the page-editor bottom bar to its abstract binding and lets it hold a
 * PicsEditViewModel. Eight ids map to slots 1 to 8, and the root ConstraintLayout in slot 0 is
 * passed on as a field too. Two dirty bits are used: 0x1 when the view model changes and 0x2 for a
 * full invalidation; executeBindings clears both without reading the view model, so setting it
 * changes no view here.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class LayoutPicsBottomBindingImpl extends LayoutPicsBottomBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_finish_vip_icon_1, 1);
        sViewsWithIds.put(R.id.ll_crop, 2);
        sViewsWithIds.put(R.id.ll_filter, 3);
        sViewsWithIds.put(R.id.ll_edit_pic, 4);
        sViewsWithIds.put(R.id.ll_delete, 5);
        sViewsWithIds.put(R.id.tv_text_recognition, 6);
        sViewsWithIds.put(R.id.ll_text_recognition, 7);
        sViewsWithIds.put(R.id.iv_finish_vip_icon_2, 8);
    }

    public LayoutPicsBottomBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LayoutPicsBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two iv_finish_vip_icon ids get different types: slot 1 is cast to VipBadgeView, slot
        // 8 to a plain ImageView.
        super(bindingComponent, root
            , (com.seldeno.aggocr.widget.VipBadgeView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Starting from 0x2 rather than 0x1 keeps the invalidate bit apart from the
                // view-model bit that setViewModel ORs in.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable id 1 is the view model
        if (1 == variableId) {
            // A value that is not a PicsEditViewModel fails this cast with ClassCastException;
            // null passes through.
            setViewModel((com.seldeno.aggocr.ui.edit.PicsEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable com.seldeno.aggocr.ui.edit.PicsEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts; the rebind requested next runs the
        // pass that clears both dirty bits.
        notifyPropertyChanged(1);
        super.requestRebind();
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
