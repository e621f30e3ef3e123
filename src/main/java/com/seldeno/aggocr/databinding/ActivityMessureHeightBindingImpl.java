/*
 * Connects the height-measuring screen's layout to typed view references. A static table gives
 * each view ID a slot, the public constructor fills an array of views from that table, and the
 * private constructor passes the chosen slots to the superclass. No variables or expressions are
 * bound here, so the dirty-flag cycle only marks itself dirty, schedules a rebind and clears the
 * flag when the rebind runs.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.quickocr.R;

public class ActivityMessureHeightBindingImpl extends ActivityMessureHeightBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root layout, so IDs start at slot 1. Each number must match the index the
        // private constructor casts; for example, R.id.falling_object lands in slot 15 and becomes
        // the first view argument, as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_lay, 1);
        sViewsWithIds.put(R.id.v_statusbar, 2);
        sViewsWithIds.put(R.id.iv_take, 3);
        sViewsWithIds.put(R.id.point, 4);
        sViewsWithIds.put(R.id.height_lay, 5);
        sViewsWithIds.put(R.id.height_text, 6);
        sViewsWithIds.put(R.id.measurement_height_distance, 7);
        sViewsWithIds.put(R.id.sv_camera, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.aim, 10);
        sViewsWithIds.put(R.id.messure_tip, 11);
        sViewsWithIds.put(R.id.messure_posi, 12);
        sViewsWithIds.put(R.id.messure_type_lay, 13);
        sViewsWithIds.put(R.id.radio_text_lay, 14);
        sViewsWithIds.put(R.id.falling_object, 15);
        sViewsWithIds.put(R.id.non_landing_objects, 16);
        sViewsWithIds.put(R.id.touch_click_lay, 17);
        sViewsWithIds.put(R.id.falling_object_view, 18);
        sViewsWithIds.put(R.id.non_landing_objects_view, 19);
    }

    public ActivityMessureHeightBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 20 is the array length: the root plus slots 1 to 19 from sViewsWithIds. The null
        // argument means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ActivityMessureHeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[15]
                , (View) bindings[18]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (PreviewView) bindings[8]
                , (View) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's layout tag has just been cleared; this then attaches this binding to the root
        // view so it can be found from that view later.
        setRootTag(root);
        // Starts with a pending rebind, so the first pass goes through executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used. It replaces any earlier value rather than ORing into it,
            // under the same instance lock that hasPendingBindings and executeBindings take.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
