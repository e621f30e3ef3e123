/*
 * Builds the title bar binding: the public constructor has mapBindings collect views into ten
 * slots, and the private one hands six to LayoutTitleBinding. mDirtyFlags, guarded by the instance
 * lock, is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.seldeno.lib_base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.seldeno.lib_base.R$id;
import com.seldeno.lib_base.base.BaseViewModel;

public class LayoutTitleBindingImpl extends LayoutTitleBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    public long mDirtyFlags;

    static {
        // Slot numbers are bindings array indexes; slot 0 is the root, which is why mapBindings is
        // asked for 10 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R$id.v_statusbar, 1);
        viewsWithIds.put(R$id.cl_titleBar, 2);
        viewsWithIds.put(R$id.iv_back, 3);
        viewsWithIds.put(R$id.tv_leftTitleText, 4);
        viewsWithIds.put(R$id.iv_menu, 5);
        viewsWithIds.put(R$id.tv_menu, 6);
        viewsWithIds.put(R$id.tv_titleText, 7);
        viewsWithIds.put(R$id.fl_titleCustomViewContainer, 8);
        viewsWithIds.put(R$id.view_red, 9);
    }

    public LayoutTitleBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewsWithIds));
    }

    private LayoutTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.view.View) bindings[1]);
        mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value, the initial -1 or this 2, keeps hasPendingBindings true until
            // executeBindings sets 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is "viewModel" in DataBinderMapperImpl.InnerBrLookup; other ids return false, and a
        // non-BaseViewModel value throws ClassCastException.
        if (1 != variableId) {
            return false;
        }
        BaseViewModel viewModel = (BaseViewModel) variable;
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
