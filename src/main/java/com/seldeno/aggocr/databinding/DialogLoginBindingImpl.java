/*
 * Wires the login dialog layout to typed view references. mapBindings uses the static id table to
 * place each view in a numbered slot. The private constructor casts chosen slots to their widget
 * types for the superclass, then marks the binding dirty. With no variables or observed fields, a
 * rebind has no expressions to evaluate and only clears the dirty flag.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.seldeno.quickocr.R;

public class DialogLoginBindingImpl extends DialogLoginBinding {

    /**
     * Each view id maps to a fixed slot from 1 to 8; slot 0 belongs to the root layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_but, 1);
        sViewsWithIds.put(R.id.login_title, 2);
        sViewsWithIds.put(R.id.login_content, 3);
        sViewsWithIds.put(R.id.wechat_login, 4);
        sViewsWithIds.put(R.id.check_box_par_lay, 5);
        sViewsWithIds.put(R.id.check_box_lay, 6);
        sViewsWithIds.put(R.id.check_box, 7);
        sViewsWithIds.put(R.id.privacy_content, 8);
    }

    public DialogLoginBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The size 9 is the top slot, 8, plus one, so every id in the table has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            ,(AppCompatCheckBox) bindings[7]
            ,(LinearLayout) bindings[5]
            ,(ConstraintLayout) bindings[0]
            ,(ImageView) bindings[1]
            ,(TextView) bindings[8]
            ,(TextView) bindings[4]
            );
        // Slot 0 holds the root layout; its tag is cleared once mapping no longer needs it, then
        // setRootTag ties this binding to root.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One set bit is enough to make hasPendingBindings report work until
                // executeBindings runs.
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
