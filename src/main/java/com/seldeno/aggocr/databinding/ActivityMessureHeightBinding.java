/*
 * Abstract holder for the height measurement screen's views. It keeps a camera PreviewView, back
 * and flash buttons, a RecyclerView list, several text views for the title, tip, value, unit and
 * hint, two dividers and a panel layout. The constructor stores each view it is given in a final
 * field and declares no observable fields, and a subclass performs the lookups.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMessureHeightBinding extends ViewDataBinding {
  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final View heightTopDivider;

  @NonNull
  public final LinearLayout heightPanel;

  @NonNull
  public final TextView heightTip;

  @NonNull
  public final ImageView heightBackButton;

  @NonNull
  public final ImageView heightFlashButton;

  @NonNull
  public final RecyclerView heightList;

  @NonNull
  public final TextView heightValue;

  @NonNull
  public final TextView heightUnit;

  @NonNull
  public final TextView heightHint;

  @NonNull
  public final PreviewView heightPreview;

  @NonNull
  public final View heightFooterDivider;

  /**
   * Twelve views must arrive in this parameter order. Several arguments share the type TextView or
   * View, so a swapped argument compiles and stores the wrong view.
   */
  public ActivityMessureHeightBinding(Object _bindingComponent, View _root,
      TextView heightTitle, View heightTopDivider, LinearLayout heightPanel, TextView heightTip,
      ImageView heightBackButton, ImageView heightFlashButton, RecyclerView heightList,
      TextView heightValue, TextView heightUnit, TextView heightHint, PreviewView heightPreview,
      View heightFooterDivider) {
    // A count of 0 tells ViewDataBinding that no observable fields exist.
    super(_bindingComponent, _root, 0);
    this.heightTitle = heightTitle;
    this.heightTopDivider = heightTopDivider;
    this.heightPanel = heightPanel;
    this.heightTip = heightTip;
    this.heightBackButton = heightBackButton;
    this.heightFlashButton = heightFlashButton;
    this.heightList = heightList;
    this.heightValue = heightValue;
    this.heightUnit = heightUnit;
    this.heightHint = heightHint;
    this.heightPreview = heightPreview;
    this.heightFooterDivider = heightFooterDivider;
  }
}
