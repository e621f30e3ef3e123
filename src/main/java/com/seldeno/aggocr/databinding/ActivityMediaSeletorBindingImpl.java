/*
 * Builds the media selector binding from an inflated root by mapping six ids to array slots and
 * casting those slots into the parent's fields. The title view is cast and then dropped, and the
 * root ConstraintLayout in slot 0 has its tag cleared. setVariable accepts only variable id 1, the
 * view model, without binding it to any view. mDirtyFlags starts with all bits set, is set to 0x2
 * by invalidateAll and is cleared by executeBindings, and hasPendingBindings reads it.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

public class ActivityMediaSeletorBindingImpl extends ActivityMediaSeletorBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.ll_multi_selector, 3);
        sViewsWithIds.put(R.id.fl_check, 4);
        sViewsWithIds.put(R.id.cb_auto, 5);
        sViewsWithIds.put(R.id.btn_finish, 6);
    }

    public ActivityMediaSeletorBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Size 7 covers slots 1 to 6 plus the root in slot 0. For example, R.id.btn_finish maps to
        // slot 6, and bindings[6] becomes btnFinish.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityMediaSeletorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: btnFinish
        // comes first from slot 6, and recyclerView comes last from slot 2.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // view with an id but no field; only its type is checked
        com.seldeno.lib_base.widget.TitleLayout titleLayout = (com.seldeno.lib_base.widget.TitleLayout) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. Any nonzero value makes hasPendingBindings return true
                // until executeBindings runs.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable 1 is the view model; it is accepted but not bound to any view
        if (1 == variableId) {
            com.seldeno.aggocr.ui.mediaselector.MediaSelectorViewModel vm = (com.seldeno.aggocr.ui.mediaselector.MediaSelectorViewModel) variable;
        } else {
            // Any id other than 1 returns false, which tells the caller that this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
