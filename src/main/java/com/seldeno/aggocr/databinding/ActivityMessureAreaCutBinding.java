/*
 * Abstract holder for the area-measuring crop and measure screen's views. The fields cover two
 * areas: a crop panel with the smartcropper CropImageView and its left, right, all and next
 * controls, and a measure panel with the SelectRectView, undo, redraw and save controls, a tip
 * text and a RecyclerView. A tutorial view is also stored. The constructor copies each supplied
 * view into its final field, and a subclass resolves the views.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.aggocr.widget.SelectRectView;

import me.pqpo.smartcropperlib.view.CropImageView;

public abstract class ActivityMessureAreaCutBinding extends ViewDataBinding {
  @NonNull
  public final SelectRectView areaImg;

  @NonNull
  public final ConstraintLayout areaLay;

  @NonNull
  public final CropImageView cropImg;

  @NonNull
  public final ConstraintLayout cropLay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRedraw;

  @NonNull
  public final ImageView llRedrawIcon;

  @NonNull
  public final TextView llRedrawText;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llUndo;

  @NonNull
  public final ImageView llUndoIcon;

  @NonNull
  public final TextView llUndoText;

  @NonNull
  public final RecyclerView messurePosi;

  @NonNull
  public final TextView messureTip;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final View tutorialLay;

  @NonNull
  public final TextView tvCropNext;

  /**
   * Parameters follow field order, so a subclass must pass nineteen views in this exact order. Two
   * LinearLayouts or two TextViews placed in swapped positions would still compile but would land
   * in the wrong fields.
   */
  public ActivityMessureAreaCutBinding(Object _bindingComponent, View _root,
      SelectRectView areaImg, ConstraintLayout areaLay, CropImageView cropImg,
      ConstraintLayout cropLay, ImageView ivBack, LinearLayout llAll, LinearLayout llLeft,
      LinearLayout llRedraw, ImageView llRedrawIcon, TextView llRedrawText, LinearLayout llRight,
      LinearLayout llUndo, ImageView llUndoIcon, TextView llUndoText, RecyclerView messurePosi,
      TextView messureTip, TextView saveButton, View tutorialLay, TextView tvCropNext) {
    // No observable fields are declared, so the count passed is 0.
    super(_bindingComponent, _root, 0);
    this.areaImg = areaImg;
    this.areaLay = areaLay;
    this.cropImg = cropImg;
    this.cropLay = cropLay;
    this.ivBack = ivBack;
    this.llAll = llAll;
    this.llLeft = llLeft;
    this.llRedraw = llRedraw;
    this.llRedrawIcon = llRedrawIcon;
    this.llRedrawText = llRedrawText;
    this.llRight = llRight;
    this.llUndo = llUndo;
    this.llUndoIcon = llUndoIcon;
    this.llUndoText = llUndoText;
    this.messurePosi = messurePosi;
    this.messureTip = messureTip;
    this.saveButton = saveButton;
    this.tutorialLay = tutorialLay;
    this.tvCropNext = tvCropNext;
  }
}
