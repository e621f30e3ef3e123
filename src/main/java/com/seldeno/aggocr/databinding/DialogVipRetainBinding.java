/*
 * Holds direct references to eight views of a dialog layout, including a close image, two framed
 * rows that each contain an image, an OK text and two price texts, so callers reach them without
 * lookups. The abstract class only stores the views, and a subclass locates them and passes them
 * in through the constructor.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVipRetainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView cbCheckAli;

  @NonNull
  public final ImageView cbCheckWx;

  @NonNull
  public final FrameLayout flCheckAli;

  @NonNull
  public final FrameLayout flCheckWx;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDiff;

  public DialogVipRetainBinding(Object _bindingComponent, View _root,
      TextView btnOk, ImageView cbCheckAli, ImageView cbCheckWx, FrameLayout flCheckAli,
      FrameLayout flCheckWx, ImageView ivClose, TextView tvPrice, TextView tvPriceDiff) {
    // Zero tells the base binding that there are no observable fields to track.
    super(_bindingComponent, _root, 0);
    this.btnOk = btnOk;
    this.cbCheckAli = cbCheckAli;
    this.cbCheckWx = cbCheckWx;
    this.flCheckAli = flCheckAli;
    this.flCheckWx = flCheckWx;
    this.ivClose = ivClose;
    this.tvPrice = tvPrice;
    this.tvPriceDiff = tvPriceDiff;
  }
}
