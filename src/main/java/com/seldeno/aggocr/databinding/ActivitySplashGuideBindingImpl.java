/*
 * Resolves the guide layout's views into the fields of ActivitySplashGuideBinding. mapBindings
 * walks the inflated tree with the id table below and returns nine slots. The private constructor
 * casts the needed slots, hands them to the superclass and then attaches the binding to the root.
 * No data is ever bound: the dirty flag is only set by invalidateAll and cleared by
 * executeBindings.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.seldeno.quickocr.R;

public class ActivitySplashGuideBindingImpl extends ActivitySplashGuideBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers match the casts in the private constructor. ll_tab in slot 2 is located but
        // never passed on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.ll_tab, 2);
        sViewsWithIds.put(R.id.iv_dot1, 3);
        sViewsWithIds.put(R.id.iv_dot2, 4);
        sViewsWithIds.put(R.id.iv_dot3, 5);
        sViewsWithIds.put(R.id.iv_dot4, 6);
        sViewsWithIds.put(R.id.tv_skip, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
    }

    public ActivitySplashGuideBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivitySplashGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slot numbers, so slot 8 (btn_ok) comes
        // first and slot 1 (viewPager) last.
        super(bindingComponent, root, (TextView) bindings[8], (View) bindings[3], (View) bindings[4],
                (View) bindings[5], (View) bindings[6], (TextView) bindings[7], (ViewPager2) bindings[1]);


        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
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
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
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
