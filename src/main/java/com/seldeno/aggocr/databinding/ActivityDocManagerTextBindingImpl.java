/*
 * Connects the recognised-text layout to its abstract binding. Twelve view ids map to slots 1 to
 * 12, mapBindings fills a 13-slot array from the inflated tree, and the constructor casts each
 * slot into a base-class field, leaving the root in slot 0 unnamed. No expressions are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear the dirty flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class ActivityDocManagerTextBindingImpl extends ActivityDocManagerTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fv_copy, 1);
        sViewsWithIds.put(R.id.fv_re_text, 2);
        sViewsWithIds.put(R.id.fv_share, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        // Several ids differ from the field names: edit_icon fills ivEdit, et_text etContent,
        // sv_text layoutText, tv_finish tvEditDone, tv_page_text_empty tvNoText, tv_page_index
        // tvPageNum and save tvSave.
        sViewsWithIds.put(R.id.edit_icon, 5);
        sViewsWithIds.put(R.id.et_text, 6);
        sViewsWithIds.put(R.id.sv_text, 7);
        sViewsWithIds.put(R.id.tv_finish, 8);
        sViewsWithIds.put(R.id.tv_page_text_empty, 9);
        sViewsWithIds.put(R.id.tv_page_index, 10);
        sViewsWithIds.put(R.id.save, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }

    public ActivityDocManagerTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 13 is the slot count: the root plus the twelve ids above, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityDocManagerTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.seldeno.aggocr.widget.FunctionView) bindings[1]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[2]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view's tag so it can be looked up from the view later;
        // the root's own tag was cleared just before.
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
        // No local fields were registered, so any field change is ignored.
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
