/*
 * Builds the camera screen binding from an inflated root. Eight ids map to slots 1 to 8, and
 * mapBindings fills a nine-slot array with the root ConstraintLayout in slot 0. Five slots become
 * the parent's fields, and the status bar, point and height-distance views are cast and not kept.
 * Binding has no variables: setVariable reports success without storing anything, and
 * executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

public class ActivityMessureAreaCameraBindingImpl extends ActivityMessureAreaCameraBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.iv_take, 2);
        sViewsWithIds.put(R.id.point, 3);
        sViewsWithIds.put(R.id.ll_import_pic, 4);
        sViewsWithIds.put(R.id.measurement_height_distance, 5);
        sViewsWithIds.put(R.id.sv_camera, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_flash, 8);
    }

    public ActivityMessureAreaCameraBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Size 9 is eight mapped ids plus the root. For example, R.id.sv_camera maps to slot 6,
        // which is cast to PreviewView and becomes svCamera.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityMessureAreaCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, so ivBack takes slot 7 and ivFlash takes slot
        // 8, while ivTake takes slot 2.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[6]
            );
        // views with an id but no field; only their types are checked
        android.widget.TextView measurementHeightDistance = (android.widget.TextView) bindings[5];
        android.view.View point = (android.view.View) bindings[3];
        android.view.View vStatusbar = (android.view.View) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Requesting a rebind here gives a pending state right after construction, which
        // executeBindings later clears.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone marks the binding dirty.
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
        // The result is true for every variableId, and the value is ignored.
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
            // The only effect is to reset the flags so that hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
