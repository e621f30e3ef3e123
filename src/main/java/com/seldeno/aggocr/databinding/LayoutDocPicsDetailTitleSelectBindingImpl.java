/*
 * Builds the selection title bar binding: mapBindings collects the root and three ids into a
 * four-slot array, and the private constructor casts them into the parent's fields. invalidateAll
 * sets a pending flag and requests a rebind, and executeBindings clears it.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class LayoutDocPicsDetailTitleSelectBindingImpl extends LayoutDocPicsDetailTitleSelectBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public LayoutDocPicsDetailTitleSelectBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Length 4: root at slot 0, with ids at slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutDocPicsDetailTitleSelectBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot 3 (tv_title_checkAll) becomes checkAll and slot 2 (tv_title_checkCount) becomes
        // checkCount, the reverse of the table order. Slot 1 is the close image.
        super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // The root's layout tag is cleared, and setRootTag then stores the binding there.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Leaves the binding dirty, so the first scheduled pass runs executeBindings.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Nonzero means a rebind is pending.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted without reading the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each slot must match an index read in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_close, 1);
        sViewsWithIds.put(R.id.tv_title_checkCount, 2);
        sViewsWithIds.put(R.id.tv_title_checkAll, 3);
    }
}
