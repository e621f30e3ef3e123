/*
 * Connects the plant-detail screen's layout to the view fields of its abstract parent, with no
 * data variables or observable fields to track. A static table gives each layout view ID a slot in
 * a 21-entry array that mapBindings fills, and slot 0 holds the root ConstraintLayout. The private
 * constructor casts chosen slots into the parent's fields. One long dirty flag records whether a
 * rebind is pending: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.quickocr.R;

public class ActivityDocPlantDetailBindingImpl extends ActivityDocPlantDetailBinding {

    /**
     * Keys are R.id values and values are array slots 1 to 20. Slot 0 is kept for the root, so the
     * array size passed below is 21 (highest slot 20 plus one).
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.edit_icon, 5);
        sViewsWithIds.put(R.id.ll_tab, 6);
        sViewsWithIds.put(R.id.tv_scan_result, 7);
        sViewsWithIds.put(R.id.tv_scan_origin, 8);
        sViewsWithIds.put(R.id.iv_warning, 9);
        sViewsWithIds.put(R.id.fl_photo, 10);
        sViewsWithIds.put(R.id.iv_plant, 11);
        sViewsWithIds.put(R.id.ll_bottom_result, 12);
        sViewsWithIds.put(R.id.tv_result_tab, 13);
        sViewsWithIds.put(R.id.rv_result, 14);
        sViewsWithIds.put(R.id.but_add, 15);
        sViewsWithIds.put(R.id.fv_share_txt, 16);
        sViewsWithIds.put(R.id.btn_ok, 17);
        sViewsWithIds.put(R.id.but_share_delete, 18);
        sViewsWithIds.put(R.id.fv_share_txt2, 19);
        sViewsWithIds.put(R.id.fv_delete, 20);
    }

    public ActivityDocPlantDetailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and stores each view whose ID is in
        // sViewsWithIds at its slot, so the slots line up with the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ActivityDocPlantDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout uses at that slot, or construction throws
        // ClassCastException; for example, slot 3 (btn_back) must be an ImageView. Slots 1, 2, 6,
        // 10 and 13 are mapped but not handed to the parent.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[20]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[16]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding, so a later lookup from that view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, whose executeBindings pass
        // clears the flag again.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones starting value with a single set bit;
                // hasPendingBindings treats any nonzero value as pending.
                docPlantDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (docPlantDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable ID as set and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because there are no expressions to evaluate;
            // after this, hasPendingBindings returns false until invalidateAll runs again.
            docPlantDirtyFlags = 0;
        }
    }
    // dirty flag
    public long docPlantDirtyFlags = 0xffffffffffffffffL;
}
