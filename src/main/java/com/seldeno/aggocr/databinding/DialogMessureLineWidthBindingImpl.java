/*
 * Builds this dialog's binding from an inflated root. mapBindings fills a seven-slot array using
 * the id table, and the constructor casts slots 1 to 6 into the superclass fields in its own
 * argument order. It then clears the root's tag and marks the binding dirty. executeBindings only
 * resets the flag, as there are no expressions.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.quickocr.R;

public class DialogMessureLineWidthBindingImpl extends DialogMessureLineWidthBinding  {

    /**
     * Slots follow the layout's order, not the superclass fields: cancel lands in 5 and confirm in
     * 6, yet they are the first two constructor arguments.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.height_ed, 1);
        sViewsWithIds.put(R.id.width_unit_lay, 2);
        sViewsWithIds.put(R.id.width_unit, 3);
        sViewsWithIds.put(R.id.unit_spinner, 4);
        sViewsWithIds.put(R.id.cancle, 5);
        sViewsWithIds.put(R.id.confirmation, 6);
    }

    public DialogMessureLineWidthBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 slots: indices 1 to 6 from the table plus 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogMessureLineWidthBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (EditText) bindings[1]
            , (Spinner) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a rebind through requestRebind; mDirtyFlags already holds all ones from its
        // initializer, which this narrows to 1.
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
