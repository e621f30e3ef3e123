/*
 * Concrete binding for the area-result screen. It maps the layout's view ids to slots in an array,
 * lets the base class walk the inflated tree once to fill that array, and hands the chosen slots
 * to the parent constructor. Binding state is a single dirty-flag word guarded by the instance
 * lock. Invalidation sets the flag and schedules a rebind, and running the rebind only clears it,
 * because no view here takes a bound value. Construction ends with invalidateAll so that the first
 * pass is scheduled.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.quickocr.R;

public class ActivityAreaResultBindingImpl extends ActivityAreaResultBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slots 1 to 22 are used and slot 0 is the
        // root, so the array size passed below is 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.edit_icon, 5);
        sViewsWithIds.put(R.id.result_type_lay, 6);
        sViewsWithIds.put(R.id.area_result, 7);
        sViewsWithIds.put(R.id.original_image, 8);
        sViewsWithIds.put(R.id.messure_area_title, 9);
        sViewsWithIds.put(R.id.messure_area_unit, 10);
        sViewsWithIds.put(R.id.space, 11);
        sViewsWithIds.put(R.id.area_result_text_lay, 12);
        sViewsWithIds.put(R.id.area_result_text, 13);
        sViewsWithIds.put(R.id.error_lay, 14);
        sViewsWithIds.put(R.id.bot_lay, 15);
        sViewsWithIds.put(R.id.share_finish_lay, 16);
        sViewsWithIds.put(R.id.fv_share, 17);
        sViewsWithIds.put(R.id.over_but, 18);
        sViewsWithIds.put(R.id.but_share_delete, 19);
        sViewsWithIds.put(R.id.fv_share_txt2, 20);
        sViewsWithIds.put(R.id.fv_delete, 21);
        sViewsWithIds.put(R.id.area_img, 22);
    }

    public ActivityAreaResultBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills the 23 slots by finding each view whose id appears in sViewsWithIds;
        // the null argument means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityAreaResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.seldeno.aggocr.widget.SelectRectView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[21]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[17]
            , (com.seldeno.aggocr.widget.FunctionView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // After its tag is cleared, the root is tagged with this binding, so the binding can later
        // be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Bit 0 is the only flag used. It is set under the same lock that executeBindings and
        // hasPendingBindings take, so the three see a consistent value.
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
        // Every variable id is accepted and its value is dropped without setting a flag, so the
        // result is always true and no rebind follows.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no field is registered and none can
        // mark this binding dirty.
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
