/*
 * Builds the document item binding: mapBindings fills an array of ten slots from sViewsWithIds,
 * and the private constructor casts six of them into the parent's fields. A single dirty flag
 * under the instance lock is set by invalidateAll and cleared by executeBindings.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class ItemDocManagerBindingImpl extends ItemDocManagerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public ItemDocManagerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Length 10: the root takes slot 0, and the table uses slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemDocManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, cb_check sits at slot 9 and becomes checkBox. Slots 3 (iv_pic_icon), 6
        // (tv_doc_type) and 8 (fl_check) are filled but given no field.
        super(bindingComponent, root, (CheckBox) bindings[9], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Leaves the binding dirty, so the first scheduled pass runs executeBindings.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A nonzero value is what hasPendingBindings reports as pending.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings hold.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as accepted, and the value is never read.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // The highest slot used here must stay below the length of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_doc_img, 1);
        sViewsWithIds.put(R.id.tv_doc_name, 2);
        sViewsWithIds.put(R.id.iv_pic_icon, 3);
        sViewsWithIds.put(R.id.tv_pic_count, 4);
        sViewsWithIds.put(R.id.tv_doc_time, 5);
        sViewsWithIds.put(R.id.tv_doc_type, 6);
        sViewsWithIds.put(R.id.tv_doc_type_content, 7);
        sViewsWithIds.put(R.id.fl_check, 8);
        sViewsWithIds.put(R.id.cb_check, 9);
    }
}
