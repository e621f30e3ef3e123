/*
 * Binds the fragment layout in three steps: mapBindings walks the inflated tree into 31 slots, the
 * constructor casts slots into the base fields, and the included top layout is registered as a
 * contained binding. There are no variables, so the only state is the dirty flag word: 0x1 for a
 * change in the include and 0x2 for a full invalidation, cleared before the include runs its own
 * bindings.
 */
package com.seldeno.aggocr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.seldeno.quickocr.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 a second ConstraintLayout with no id entry. The include
        // goes in slot 2 under slot 0, and views with ids fill slots 3 to 30.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"include_main_top"},
            new int[] {2},
            new int[] {R.layout.include_main_top});
        // Each id gets a fixed slot that the constructor's casts read back. For example, v_lay_3
        // is slot 17 and becomes vLay3, while v_lay_3_img at 18 and v_lay_3_title at 19 are only
        // cast to locals.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.scan_word_lay, 4);
        sViewsWithIds.put(R.id.scan_word_title, 5);
        sViewsWithIds.put(R.id.messure_height_lay, 6);
        sViewsWithIds.put(R.id.tv_messure_height_title, 7);
        sViewsWithIds.put(R.id.messure_area_lay, 8);
        sViewsWithIds.put(R.id.tv_messure_area_title, 9);
        sViewsWithIds.put(R.id.utilities, 10);
        sViewsWithIds.put(R.id.v_lay_1, 11);
        sViewsWithIds.put(R.id.v_lay_1_img, 12);
        sViewsWithIds.put(R.id.v_lay_1_title, 13);
        sViewsWithIds.put(R.id.v_lay_2, 14);
        sViewsWithIds.put(R.id.v_lay_2_img, 15);
        sViewsWithIds.put(R.id.v_lay_2_title, 16);
        sViewsWithIds.put(R.id.v_lay_3, 17);
        sViewsWithIds.put(R.id.v_lay_3_img, 18);
        sViewsWithIds.put(R.id.v_lay_3_title, 19);
        sViewsWithIds.put(R.id.v_lay_4, 20);
        sViewsWithIds.put(R.id.v_lay_4_img, 21);
        sViewsWithIds.put(R.id.v_lay_4_title, 22);
        sViewsWithIds.put(R.id.v_lay_5, 23);
        sViewsWithIds.put(R.id.v_lay_5_img, 24);
        sViewsWithIds.put(R.id.v_lay_5_title, 25);
        sViewsWithIds.put(R.id.v_lay_6, 26);
        sViewsWithIds.put(R.id.v_lay_6_img, 27);
        sViewsWithIds.put(R.id.v_lay_6_title, 28);
        sViewsWithIds.put(R.id.space1, 29);
        sViewsWithIds.put(R.id.space2, 30);
    }

    public FragmentHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 31 matches the IncludedLayouts size: the highest slot, 30, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.seldeno.aggocr.databinding.IncludeMainTopBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.lihang.ShadowLayout) bindings[11]
            , (com.lihang.ShadowLayout) bindings[14]
            , (com.lihang.ShadowLayout) bindings[17]
            , (com.lihang.ShadowLayout) bindings[20]
            , (com.lihang.ShadowLayout) bindings[23]
            , (com.lihang.ShadowLayout) bindings[26]
            );
        // views with ids that the binding keeps no field for
        TextView scanWordTitle = (TextView) bindings[5];
        // These casts still run, so each slot must hold the expected type or construction throws
        // ClassCastException.
        NestedScrollView scrollView = (NestedScrollView) bindings[3];
        Space space1 = (Space) bindings[29];
        Space space2 = (Space) bindings[30];
        TextView messureAreaTitle = (TextView) bindings[9];
        TextView messureHeightTitle = (TextView) bindings[7];
        TextView utilities = (TextView) bindings[10];
        ImageView vLay1Img = (ImageView) bindings[12];
        TextView vLay1Title = (TextView) bindings[13];
        ImageView vLay2Img = (ImageView) bindings[15];
        TextView vLay2Title = (TextView) bindings[16];
        ImageView vLay3Img = (ImageView) bindings[18];
        TextView vLay3Title = (TextView) bindings[19];
        ImageView vLay4Img = (ImageView) bindings[21];
        TextView vLay4Title = (TextView) bindings[22];
        ImageView vLay5Img = (ImageView) bindings[24];
        TextView vLay5Title = (TextView) bindings[25];
        ImageView vLay6Img = (ImageView) bindings[27];
        TextView vLay6Title = (TextView) bindings[28];
        // Makes the top binding report to this one, so its pending work runs through
        // executeBindingsOn below.
        setContainedBinding(this.mainTopLayout);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // The ConstraintLayouts in slots 0 and 1 had their layout tags cleared just above; the
        // binding itself is now stored on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit above the single field bit 0x1 and marks everything dirty; the
                // include is invalidated too, so both rebind.
                mDirtyFlags = 0x2L;
        }
        mainTopLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are zero.
        if (mainTopLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same lifecycle owner.
        mainTopLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // field id 0 is BR._all: the whole included binding changed
                if (fieldId == 0) {
                    synchronized(this) {
                            // Sets bit 0x1 and returns true so that a rebind is requested; any
                            // other field id or local field leaves the flags unchanged.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing first means hasPendingBindings sees this binding as clean once the include
            // has run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mainTopLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
