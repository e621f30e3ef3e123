/*
 * Declares typed fields for a fragment layout: one included top binding, three ConstraintLayout
 * sections and six ShadowLayout tiles numbered one to six. A concrete subclass finds these views
 * and passes them in, and the base class only stores them.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * This is the binding of the included top layout, not a plain view.
   */
  @NonNull
  public final IncludeMainTopBinding mainTopLayout;

  @NonNull
  public final ConstraintLayout messureAreaLay;

  @NonNull
  public final ConstraintLayout messureHeightLay;

  @NonNull
  public final ConstraintLayout scanWordLay;

  @NonNull
  public final ShadowLayout vLay1;

  @NonNull
  public final ShadowLayout vLay2;

  @NonNull
  public final ShadowLayout vLay3;

  @NonNull
  public final ShadowLayout vLay4;

  @NonNull
  public final ShadowLayout vLay5;

  @NonNull
  public final ShadowLayout vLay6;

  public FragmentHomeBinding(Object _bindingComponent, View _root,
      IncludeMainTopBinding mainTopLayout, ConstraintLayout messureAreaLay,
      ConstraintLayout messureHeightLay, ConstraintLayout scanWordLay, ShadowLayout vLay1,
      ShadowLayout vLay2, ShadowLayout vLay3, ShadowLayout vLay4, ShadowLayout vLay5,
      ShadowLayout vLay6) {
    // One observable local field, matching the single included binding whose changes can mark this
    // binding dirty.
    super(_bindingComponent, _root, 1);
    this.mainTopLayout = mainTopLayout;
    this.messureAreaLay = messureAreaLay;
    this.messureHeightLay = messureHeightLay;
    this.scanWordLay = scanWordLay;
    this.vLay1 = vLay1;
    this.vLay2 = vLay2;
    this.vLay3 = vLay3;
    this.vLay4 = vLay4;
    this.vLay5 = vLay5;
    this.vLay6 = vLay6;
  }
}
