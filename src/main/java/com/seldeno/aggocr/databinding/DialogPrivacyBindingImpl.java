/*
 * Builds the privacy dialog binding. mapBindings places the eight views with ids in slots 1 to 8
 * of a nine-slot array. The constructor casts and reorders them into the superclass arguments,
 * clears the root layout's tag, stores this binding on root and marks it dirty. Since nothing is
 * bound, executeBindings only resets the flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.quickocr.R;

public class DialogPrivacyBindingImpl extends DialogPrivacyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the table: row one uses 3 to 5 with reject before agree, and row two
        // uses 6 to 8 with agree before reject.
        sViewsWithIds.put(R.id.privacy_title, 1);
        sViewsWithIds.put(R.id.privacy_content, 2);
        sViewsWithIds.put(R.id.but_layout1, 3);
        sViewsWithIds.put(R.id.tv_reject1, 4);
        sViewsWithIds.put(R.id.tv_agree1, 5);
        sViewsWithIds.put(R.id.but_layout2, 6);
        sViewsWithIds.put(R.id.tv_agree2, 7);
        sViewsWithIds.put(R.id.tv_reject2, 8);
    }

    public DialogPrivacyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Example: agreeButton2 is the sixth argument and comes from slot 7, the view mapped from
        // tv_agree2, while rejectButton1, the seventh, comes from slot 4.
        super(bindingComponent, root
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
        );
        ((LinearLayout) bindings[0]).setTag(null);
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
            // Any nonzero bit means a rebind is still owed, which holds from construction until
            // executeBindings clears the flag.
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
