/*
 * Holds the view references for the ID card scan result screen, resolving them once by position
 * from the inflated layout. The public constructor asks mapBindings for a ten-slot array, and the
 * private one casts chosen slots into the superclass fields. The dirty-flag methods record that a
 * rebind is pending, but no data is ever bound.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.seldeno.aggocr.widget.FunctionView;
import com.seldeno.quickocr.R;

public class ActivityScanIdCardResultBindingImpl extends ActivityScanIdCardResultBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root
        // ConstraintLayout, so the ids take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.edit_icon, 5);
        sViewsWithIds.put(R.id.but_share_delete, 6);
        sViewsWithIds.put(R.id.fv_share_txt2, 7);
        sViewsWithIds.put(R.id.fv_delete, 8);
        sViewsWithIds.put(R.id.id_card_img, 9);
    }

    public ActivityScanIdCardResultBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityScanIdCardResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 6 are looked up but not kept. The rest go to the superclass in its
        // parameter order, so slot 3 (btn_back) comes first and slot 9 (id_card_img) fills the
        // image parameter.
        super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[5], (FunctionView) bindings[8],
                (FunctionView) bindings[7], (ImageView) bindings[9], (TextView) bindings[4]);


        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets a single bit so hasPendingBindings reports true until executeBindings
                // clears it.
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
