/*
 * Connects the feedback-history layout to the fields of ActivityFeedbackHistoryBinding. Five view
 * IDs map to slots 1 to 5 of a 6-entry array whose slot 0 is the root LinearLayout, and the
 * constructor casts four of them into the parent. A dirty flag guarded by the instance lock is the
 * only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

public class ActivityFeedbackHistoryBindingImpl extends ActivityFeedbackHistoryBinding {

    /**
     * Maps R.id values to array slots. The highest slot is 5, so the array size is 6.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_leftTitleText, 2);
        sViewsWithIds.put(R.id.history_rv, 3);
        sViewsWithIds.put(R.id.send_content, 4);
        sViewsWithIds.put(R.id.send_but, 5);
    }

    public ActivityFeedbackHistoryBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings stores each matching view from the tree under root at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityFeedbackHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to fit the view type the layout uses at that slot, or construction throws.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that one rebind is requested at startup.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets a single bit in place of the all-ones starting value; any nonzero value
                // counts as pending.
                feedbackHistoryDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (feedbackHistoryDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable ID and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind.
            feedbackHistoryDirtyFlags = 0;
        }
    }
    // dirty flag
    public long feedbackHistoryDirtyFlags = 0xffffffffffffffffL;
}
