/*
 * Maps the inflated share dialog onto its binding. The id table assigns the twelve views with ids
 * to slots 1 to 12, mapBindings fills a thirteen-slot array from the root, and the constructor
 * casts each slot into the superclass in its alphabetical argument order. It then clears the root
 * layout's tag, ties the binding to root and marks it dirty. executeBindings has no expressions
 * and only resets the flag.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import com.seldeno.quickocr.R;

public class DialogShareFileBindingImpl extends DialogShareFileBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each selectable option occupies four consecutive slots in the order layout, image, text,
        // check box: option one uses 2 to 5 and option two uses 6 to 9. Slots 10 to 12 are the
        // remaining option layouts.
        sViewsWithIds.put(R.id.close_but, 1);
        sViewsWithIds.put(R.id.share_type_lay1, 2);
        sViewsWithIds.put(R.id.share_type_img1, 3);
        sViewsWithIds.put(R.id.share_type_text1, 4);
        sViewsWithIds.put(R.id.share_type_check1, 5);
        sViewsWithIds.put(R.id.share_type_lay2, 6);
        sViewsWithIds.put(R.id.share_type_img2, 7);
        sViewsWithIds.put(R.id.share_type_text2, 8);
        sViewsWithIds.put(R.id.share_type_check2, 9);
        sViewsWithIds.put(R.id.wechat_lay, 10);
        sViewsWithIds.put(R.id.qq_lay, 11);
        sViewsWithIds.put(R.id.more_lay, 12);
    }

    public DialogShareFileBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private DialogShareFileBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Example: shareCheck2, the fifth argument, reads slot 9, the share_type_check2 view, and
        // moreLayout, the second, reads slot 12.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (AppCompatCheckBox) bindings[5]
            , (AppCompatCheckBox) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[10]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit is used, since the layout has no bound expressions.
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
