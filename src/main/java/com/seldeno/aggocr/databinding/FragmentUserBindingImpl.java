/*
 * Builds the user screen binding from an inflated root view. The public constructor gathers views
 * into an array through mapBindings, using the id-to-slot table in sViewsWithIds. The private
 * constructor casts those slots into the parent's fields. Pending state lives in mDirtyFlags under
 * the instance lock: invalidateAll marks it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.ui.user.UserFragViewModel;
import com.seldeno.quickocr.R;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads as dirty before the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentUserBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 16 is the length of the bindings array. Slot 0 holds the root and slots 1 to 15 hold
        // the ids in sViewsWithIds, so it must stay one above the largest index in that table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[13], (LinearLayout) bindings[15], (RecyclerView) bindings[12], (ImageView) bindings[3], (ConstraintLayout) bindings[2], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[4], (TextView) bindings[14], (ConstraintLayout) bindings[9], (TextView) bindings[11]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later lookup from the root view can return it.
        this.setRootTag(root);
        // Marks the binding dirty from the start, so the first scheduled pass runs
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and hasPendingBindings reads it under the same
            // lock.
            this.mDirtyFlags = 2L;
        }

        // Called after the lock is released, so scheduling the rebind does not hold this monitor.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock that writers hold, so a change made on another thread is seen.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, cast as a UserFragViewModel, is accepted. Any other id returns
        // false, which tells the caller the variable was not consumed.
        if (1 == variableId) {
            UserFragViewModel viewModel = (UserFragViewModel) variable;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to zero is all this pass does, so after it hasPendingBindings returns
            // false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each entry pairs a layout id with its array slot. mapBindings places the view that
        // carries that id in the matching slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_title, 1);
        sViewsWithIds.put(R.id.user_info_layout, 2);
        sViewsWithIds.put(R.id.user_head_image, 3);
        sViewsWithIds.put(R.id.user_vip_scale, 4);
        sViewsWithIds.put(R.id.user_login_register, 5);
        sViewsWithIds.put(R.id.user_login_register_arrow, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.user_vip_date, 8);
        sViewsWithIds.put(R.id.vip_banner_layout, 9);
        sViewsWithIds.put(R.id.vip_banner_title, 10);
        sViewsWithIds.put(R.id.vip_purchase, 11);
        sViewsWithIds.put(R.id.setting_rv, 12);
        sViewsWithIds.put(R.id.copyright_text, 13);
        sViewsWithIds.put(R.id.version_name, 14);
        sViewsWithIds.put(R.id.ll_kefu, 15);
    }
}
