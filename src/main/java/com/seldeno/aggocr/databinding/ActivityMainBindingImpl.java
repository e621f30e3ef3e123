/*
 * Binds the main screen's views to typed fields and declares no data variables. The static
 * sViewsWithIds table maps four view ids to slots 1 to 4. The public constructor has mapBindings
 * fill a five-slot array from the root view, with slot 0 holding the root ConstraintLayout, and
 * the private constructor casts each slot into the parent's fields. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags, and executing bindings writes nothing
 * into views.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.quickocr.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_statusbar, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.bottomNavigation, 3);
        sViewsWithIds.put(R.id.bottomDelete, 4);
    }

    public ActivityMainBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The array size 5 is the highest slot in sViewsWithIds (4) plus one, so index 0 stays
        // free for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.seldeno.aggocr.widget.MainBottomDelete) bindings[4]
            , (com.seldeno.aggocr.widget.MainBottomNavigation) bindings[3]
            , (android.view.View) bindings[1]
            , (com.seldeno.aggocr.widget.NonSwipeableViewPager) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root's plain tag is cleared first, then setRootTag attaches this binding to the root
        // so it can be found from the view later.
        setRootTag(root);
        // invalidateAll marks the binding dirty and requests a rebind, so executeBindings runs
        // once after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x1 replaces the all-ones starting value, which is enough for
                // hasPendingBindings to report work.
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
        // Any variableId, including an unknown one, yields true, and the passed value is
        // discarded.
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
            // Clearing the flags is the whole of binding here; hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
