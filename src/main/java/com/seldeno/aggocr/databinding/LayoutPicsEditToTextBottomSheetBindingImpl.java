/*
 * Connects the sheet layout to its abstract binding. Four ids map to slots 1 to 4, mapBindings
 * fills a 5-slot array with the root LinearLayout in slot 0, and the constructor casts each slot
 * to TextView. Nothing is bound, so the dirty flag only says a rebind is pending and
 * executeBindings clears it.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class LayoutPicsEditToTextBottomSheetBindingImpl extends LayoutPicsEditToTextBottomSheetBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids and fields differ in name: cancel_but fills cancelButton, confirmation_but
        // confirmButton, fv_copy copyButton and title_view titleView.
        sViewsWithIds.put(R.id.cancel_but, 1);
        sViewsWithIds.put(R.id.confirmation_but, 2);
        sViewsWithIds.put(R.id.fv_copy, 3);
        sViewsWithIds.put(R.id.title_view, 4);
    }

    public LayoutPicsEditToTextBottomSheetBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LayoutPicsEditToTextBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to TextView, so a view with one of these ids that is not a TextView
        // makes construction fail with ClassCastException.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model id (1) is known; it is accepted but bound to no view.
        return 1 == variableId;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields, no change can mark this binding dirty.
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
