/*
 * Keeps final references to a dialog's title, content, cancel and confirm text views, set once in
 * the constructor; passing 0 to ViewDataBinding declares no observed fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Argument order is cancel, confirm, content, title, which the implementation must match slot by
   * slot.
   */
  public DialogPermissionBinding(Object _bindingComponent, View _root, TextView cancelButton,
      TextView confirmButton, TextView contentView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentView = contentView;
    this.titleView = titleView;
  }

}
