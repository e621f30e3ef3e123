/*
 * Abstract binding for the title bar layout that holds final references to six of its views;
 * LayoutTitleBindingImpl finds them and passes them into the constructor.
 */
package com.seldeno.lib_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLeftTitleText;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final View vStatusbar;

  public LayoutTitleBinding(Object _bindingComponent, View _root,
      ConstraintLayout clTitleBar, ImageView ivBack, TextView tvLeftTitleText, TextView tvMenu,
      TextView tvTitleText, View vStatusbar) {
    // The 0 is ViewDataBinding's count of observed fields; with none, onFieldChange in
    // LayoutTitleBindingImpl always returns false.
    super(_bindingComponent, _root, 0);
    this.clTitleBar = clTitleBar;
    this.ivBack = ivBack;
    this.tvLeftTitleText = tvLeftTitleText;
    this.tvMenu = tvMenu;
    this.tvTitleText = tvTitleText;
    this.vStatusbar = vStatusbar;
  }
}
