/*
 * Connects the crop panel layout to its abstract binding. Ten ids map to slots 1 to 10,
 * mapBindings fills an 11-slot array, and the root LinearLayout in slot 0 becomes the cropLayout
 * field. With no bound expressions, the dirty flag only records that a rebind is pending and
 * executeBindings simply clears it.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class LayoutPicsCropBottomBindingImpl extends LayoutPicsCropBottomBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_auto, 1);
        sViewsWithIds.put(R.id.crop_free, 2);
        sViewsWithIds.put(R.id.crop_ratio, 3);
        sViewsWithIds.put(R.id.crop_reset, 4);
        sViewsWithIds.put(R.id.crop_rotate, 5);
        sViewsWithIds.put(R.id.iv_crop_filter, 6);
        // iv_to_text fills the ivCropText field and iv_crop fills ivReCrop, so look up the id, not
        // the field name, when editing the layout.
        sViewsWithIds.put(R.id.iv_to_text, 7);
        sViewsWithIds.put(R.id.iv_crop, 8);
        sViewsWithIds.put(R.id.ll_auto, 9);
        sViewsWithIds.put(R.id.tv_crop_next, 10);
    }

    public LayoutPicsCropBottomBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private LayoutPicsCropBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes in as the third argument because cropLayout sorts third among the fields,
        // so argument order and slot order differ here.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initialiser, so the all-ones start value of mDirtyFlags is replaced
        // by 0x1 and one rebind is requested.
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
        // No local fields exist, so nothing observable can dirty this binding.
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
