/*
 * Keeps final references to a share dialog's close button, two selectable share options and three
 * further option layouts, all set once in the constructor. Each selectable option is a layout with
 * an image, a text and a check box. The 0 passed to ViewDataBinding declares no observed fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class DialogShareFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final AppCompatCheckBox shareCheck1;

  @NonNull
  public final AppCompatCheckBox shareCheck2;

  @NonNull
  public final ImageView shareImg1;

  @NonNull
  public final ImageView shareImg2;

  @NonNull
  public final LinearLayout shareLayout1;

  @NonNull
  public final LinearLayout shareLayout2;

  @NonNull
  public final TextView shareText1;

  @NonNull
  public final TextView shareText2;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Parameters follow alphabetical field order rather than layout order, so the implementation
   * picks each slot explicitly; option one is the 1-suffixed layout, image, text and check box,
   * option two the 2-suffixed set.
   */
  public DialogShareFileBinding(Object _bindingComponent, View _root, ImageView closeButton,
      LinearLayout moreLayout, LinearLayout qqLayout, AppCompatCheckBox shareCheck1,
      AppCompatCheckBox shareCheck2, ImageView shareImg1, ImageView shareImg2,
      LinearLayout shareLayout1, LinearLayout shareLayout2, TextView shareText1,
      TextView shareText2, LinearLayout wechatLayout) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.moreLayout = moreLayout;
    this.qqLayout = qqLayout;
    this.shareCheck1 = shareCheck1;
    this.shareCheck2 = shareCheck2;
    this.shareImg1 = shareImg1;
    this.shareImg2 = shareImg2;
    this.shareLayout1 = shareLayout1;
    this.shareLayout2 = shareLayout2;
    this.shareText1 = shareText1;
    this.shareText2 = shareText2;
    this.wechatLayout = wechatLayout;
  }

}
