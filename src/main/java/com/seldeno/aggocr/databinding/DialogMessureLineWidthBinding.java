/*
 * Holds final references to a dialog's cancel and confirm texts, a height input, a unit spinner,
 * and the unit text and its layout, each set once in the constructor and never reassigned.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMessureLineWidthBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText heightEdit;

  @NonNull
  public final Spinner unitSpinner;

  @NonNull
  public final TextView widthUnitText;

  @NonNull
  public final LinearLayout widthUnitLayout;

  public DialogMessureLineWidthBinding(Object _bindingComponent, View _root,
      TextView cancelButton, TextView confirmButton, EditText heightEdit, Spinner unitSpinner,
      TextView widthUnitText, LinearLayout widthUnitLayout) {
    // The 0 tells ViewDataBinding this layout observes no fields, so no change listeners are kept.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.heightEdit = heightEdit;
    this.unitSpinner = unitSpinner;
    this.widthUnitText = widthUnitText;
    this.widthUnitLayout = widthUnitLayout;
  }

}
