/*
 * Fills DialogInputHeightBinding from a ConstraintLayout-rooted dialog. mapBindings finds six
 * views by id, and the private constructor passes on only the input field and the two buttons. A
 * single dirty bit under the binding's lock records whether a rebind is pending. executeBindings
 * only clears that bit, because no expressions are bound.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class DialogInputHeightBindingImpl extends DialogInputHeightBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip, 1);
        sViewsWithIds.put(R.id.tip_content, 2);
        sViewsWithIds.put(R.id.height_ed, 3);
        sViewsWithIds.put(R.id.tip_red, 4);
        sViewsWithIds.put(R.id.cancel_but, 5);
        sViewsWithIds.put(R.id.confirmation_but, 6);
    }

    public DialogInputHeightBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: slot 0 for the root and 1 to 6 for the ids above, including tip,
        // tip_content and tip_red.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogInputHeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 6 and 3 become cancelButton, confirmationButton and heightInput; slots 1, 2 and
        // 4 are filled by mapBindings but kept in no field.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (EditText) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit to 1 and requests the first rebind, replacing the all-ones initial
        // value.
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
