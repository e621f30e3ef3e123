/*
 * Builds the crop and measure screen binding from an inflated root. sViewsWithIds maps
 * twenty-three ids to slots 1 to 23, and mapBindings fills a twenty-four-slot array with the root
 * ConstraintLayout at index 0. Nineteen slots are cast into the parent's fields, and four layout
 * or spacer views are cast and not kept. invalidateAll, hasPendingBindings and executeBindings
 * coordinate through mDirtyFlags, and binding writes nothing into views.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

public class ActivityMessureAreaCutBindingImpl extends ActivityMessureAreaCutBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_lay, 1);
        sViewsWithIds.put(R.id.v_statusbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.crop_lay, 4);
        sViewsWithIds.put(R.id.cropImg, 5);
        sViewsWithIds.put(R.id.bottom_crop, 6);
        sViewsWithIds.put(R.id.ll_left, 7);
        sViewsWithIds.put(R.id.ll_right, 8);
        sViewsWithIds.put(R.id.ll_all, 9);
        sViewsWithIds.put(R.id.tv_crop_next, 10);
        sViewsWithIds.put(R.id.area_lay, 11);
        sViewsWithIds.put(R.id.area_bot_lay, 12);
        sViewsWithIds.put(R.id.ll_undo, 13);
        sViewsWithIds.put(R.id.ll_undo_icon, 14);
        sViewsWithIds.put(R.id.ll_undo_text, 15);
        sViewsWithIds.put(R.id.ll_redraw, 16);
        sViewsWithIds.put(R.id.ll_redraw_icon, 17);
        sViewsWithIds.put(R.id.ll_redraw_text, 18);
        sViewsWithIds.put(R.id.save, 19);
        sViewsWithIds.put(R.id.step_lay, 20);
        sViewsWithIds.put(R.id.messure_tip, 21);
        sViewsWithIds.put(R.id.messure_posi, 22);
        sViewsWithIds.put(R.id.area_img, 23);
    }

    public ActivityMessureAreaCutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Size 24 is the highest slot, 23, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ActivityMessureAreaCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot lines up with the parent parameter in the same position. For example,
        // R.id.save maps to slot 19, which goes in as saveButton, and R.id.tutorial_lay maps to
        // slot 1, which becomes tutorialLay. Reordering these casts without changing the parent
        // constructor would put views into the wrong fields.
        super(bindingComponent, root
            , (com.seldeno.aggocr.widget.SelectRectView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (me.pqpo.smartcropperlib.view.CropImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // views with an id but no field; only their types are checked
        android.widget.LinearLayout areaBotLay = (android.widget.LinearLayout) bindings[12];
        android.widget.LinearLayout bottomCrop = (android.widget.LinearLayout) bindings[6];
        android.widget.LinearLayout stepLay = (android.widget.LinearLayout) bindings[20];
        android.view.View vStatusbar = (android.view.View) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag runs after the root's plain tag is cleared and attaches this binding to the
        // root view.
        setRootTag(root);
        // The call leaves the binding with a pending rebind, so it starts in a dirty state.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only 0x1 overwrites the initial all-ones value with a single dirty bit.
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
        // Every variableId yields true, and the value is never stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this binding does, and it ends the pending state reported
            // by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
