/*
 * Fills DialogHeightResultErrorBinding from a LinearLayout-rooted dialog. mapBindings finds the
 * content view and the i_konw view by id and puts them in slots 1 and 2, and the private
 * constructor casts both to TextView. State is one dirty bit, set by invalidateAll and cleared by
 * executeBindings under the binding's lock; the layout binds no expressions.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.quickocr.R;

public class DialogHeightResultErrorBindingImpl extends DialogHeightResultErrorBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The content id comes from the imported R class and i_konw from com.seldeno.quickocr.R. Both
        // must name views in this layout.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(com.seldeno.quickocr.R.id.i_konw, 2);
    }

    public DialogHeightResultErrorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 3 leaves slot 0 for the root and slots 1 and 2 for the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DialogHeightResultErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag records this binding on the root view, so the binding can be found from that
        // view later.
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
        // Locking makes the read see the latest value written by invalidateAll or executeBindings.
        synchronized(this) {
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
