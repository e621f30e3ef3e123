/*
 * Keeps final references to a privacy dialog's title and content text, two button rows, and an
 * agree and a reject button for each row, all set once in the constructor.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout1;

  @NonNull
  public final LinearLayout buttonLayout2;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final TextView agreeButton1;

  @NonNull
  public final TextView agreeButton2;

  @NonNull
  public final TextView rejectButton1;

  @NonNull
  public final TextView rejectButton2;

  /**
   * Parameter order groups by kind: layouts, content, title, then both agree and both reject
   * buttons. This does not follow the slot order, so the implementation maps each slot by hand.
   */
  public DialogPrivacyBinding(Object _bindingComponent, View _root, LinearLayout buttonLayout1,
      LinearLayout buttonLayout2, TextView privacyContent, TextView privacyTitle,
      TextView agreeButton1, TextView agreeButton2, TextView rejectButton1,
      TextView rejectButton2) {
    super(_bindingComponent, _root, 0);
    this.buttonLayout1 = buttonLayout1;
    this.buttonLayout2 = buttonLayout2;
    this.privacyContent = privacyContent;
    this.privacyTitle = privacyTitle;
    this.agreeButton1 = agreeButton1;
    this.agreeButton2 = agreeButton2;
    this.rejectButton1 = rejectButton1;
    this.rejectButton2 = rejectButton2;
  }

}
