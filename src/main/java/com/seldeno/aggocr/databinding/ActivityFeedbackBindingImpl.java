/*
 * Connects the feedback screen's layout to the fields of ActivityFeedbackBinding. A static table
 * maps 13 view IDs to slots of a 14-entry array, with slot 0 for the root ConstraintLayout. The
 * constructor casts eight of those slots into the parent. The binding has no variables, so its
 * only state is a dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads, all under the instance lock.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.quickocr.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    /**
     * Slot values run from 1 to 13. Slot 0 is left for the root, which gives the array size of 14
     * passed below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.phone_number, 3);
        sViewsWithIds.put(R.id.submit_feedback_but, 4);
        sViewsWithIds.put(R.id.feedback_history_layout, 5);
        sViewsWithIds.put(R.id.icon_feedback_history, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.new_message_red_point, 8);
        sViewsWithIds.put(R.id.feedback_history_text, 9);
        sViewsWithIds.put(R.id.new_message_text, 10);
        sViewsWithIds.put(R.id.telephone_service_layout, 11);
        sViewsWithIds.put(R.id.icon_telephone_service, 12);
        sViewsWithIds.put(R.id.telephone_service_text, 13);
    }

    public ActivityFeedbackBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills the array by matching view IDs in the tree under root against
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must agree with the layout's view types. Slot 8 is cast to plain View, so any view
        // type works there. Slots 6, 7, 9, 12 and 13 are mapped but not passed on.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.seldeno.lib_base.widget.TitleLayout) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 1; any nonzero value reads as pending.
                feedbackDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (feedbackDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable ID and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there is nothing to bind.
            feedbackDirtyFlags = 0;
        }
    }
    // dirty flag
    public long feedbackDirtyFlags = 0xffffffffffffffffL;
}
