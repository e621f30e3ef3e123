/*
 * Concrete camera-screen binding that resolves 20 id-tagged views and one included title layout
 * into a 22-slot array, then passes the slots to the parent constructor. It keeps a dirty-flag
 * word under the instance lock. It forwards invalidation, pending checks, rebinds and
 * lifecycle-owner changes to the nested title binding so the two stay in step. A change on local
 * field 0 sets bit 0, while a full invalidate sets bit 2. Running a rebind clears every bit and
 * then executes the title binding.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.seldeno.quickocr.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the view in slot 0 contains one included layout, whose binding goes into
        // slot 1. The size 22 must equal the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0
                , new String[] {"view_camera_title"}
                , new int[] {1}
                , new int[] {R.layout.view_camera_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_take, 2);
        sViewsWithIds.put(R.id.pager_container, 3);
        sViewsWithIds.put(R.id.camera_tab, 4);
        sViewsWithIds.put(R.id.sv_camera, 5);
        sViewsWithIds.put(R.id.swipe_gesture, 6);
        sViewsWithIds.put(R.id.radio_lay, 7);
        sViewsWithIds.put(R.id.radio_text_lay, 8);
        sViewsWithIds.put(R.id.radio_single, 9);
        sViewsWithIds.put(R.id.radio_multiple, 10);
        sViewsWithIds.put(R.id.touch_click_lay, 11);
        sViewsWithIds.put(R.id.radio_single_view, 12);
        sViewsWithIds.put(R.id.radio_multiple_view, 13);
        sViewsWithIds.put(R.id.cer_scan, 14);
        sViewsWithIds.put(R.id.cer_scan_model, 15);
        sViewsWithIds.put(R.id.iv_anim, 16);
        sViewsWithIds.put(R.id.ll_import_pic, 17);
        sViewsWithIds.put(R.id.rl_pics, 18);
        sViewsWithIds.put(R.id.iv_last_pic, 19);
        sViewsWithIds.put(R.id.badgeView, 20);
        sViewsWithIds.put(R.id.tv_next, 21);
    }

    public ActivityCameraBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills slots 0 to 21. It uses sIncludes to create the nested title binding in
        // slot 1 and sViewsWithIds to find the other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.seldeno.aggocr.widget.BadgeView) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.seldeno.aggocr.ui.camera.CertificateScanView) bindings[14]
            , (com.seldeno.aggocr.ui.camera.CertificateScanModelView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.camera.view.PreviewView) bindings[5]
            , (com.seldeno.aggocr.widget.SwipeGestureView) bindings[6]
            , (com.seldeno.aggocr.databinding.ViewCameraTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[21]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The title binding is registered as contained so that its rebinds are driven from here.
        // This must come after super has assigned titleBinding.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full invalidate, separate from bit 0, which onChangeTitleBinding
                // sets; executeBindings clears both alike.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the nested binding as well gives both bindings a first pass when this runs
        // from the constructor.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title binding counts as pending here, even when this
        // binding's own flags are clear.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 makes the method return true and any other id makes it return false. In neither
        // case is a dirty bit set or a rebind requested.
        if (1 == variableId) {
            // the view model variable is accepted but not bound to any view
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so it observes data under the same lifecycle as
        // this one.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the title binding, which is the single field reserved by the
            // parent's count of 1.
            case 0 :
                return onChangeTitleBinding((com.seldeno.aggocr.databinding.ViewCameraTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBinding(com.seldeno.aggocr.databinding.ViewCameraTitleBinding TitleBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the nested binding as a whole changed. Setting bit 0 and returning
            // true tells the base class to schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, and then the nested title binding executes its own pending
        // bindings.
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
