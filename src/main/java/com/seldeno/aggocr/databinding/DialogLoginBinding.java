/*
 * Declares six views of the login dialog as final fields set once by a concrete binding's
 * constructor. The 0 passed to ViewDataBinding declares no observed fields, so the binding
 * registers no change listeners on them.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoginBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Parameters are assigned in declaration order, so a subclass must pass views in exactly this
     * order; swapping the two text views compiles but mislabels them.
     */
    public DialogLoginBinding(Object _bindingComponent, View _root, AppCompatCheckBox checkBox, LinearLayout optionLayout, ConstraintLayout constraintLayout, ImageView iconImage, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.optionLayout = optionLayout;
        this.constraintLayout = constraintLayout;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
