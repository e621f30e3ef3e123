/*
 * Abstract holder for the area-measuring camera screen's views. It stores the back, flash, shutter
 * and import-picture controls and the CameraX PreviewView in final fields, and a subclass supplies
 * each view.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMessureAreaCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final LinearLayout llImportPic;

  @NonNull
  public final PreviewView svCamera;

  public ActivityMessureAreaCameraBinding(Object _bindingComponent, View _root,
      ImageView ivBack, ImageView ivFlash, ImageView ivTake,
      LinearLayout llImportPic, PreviewView svCamera) {
    // Passing 0 means no observable fields are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivTake = ivTake;
    this.llImportPic = llImportPic;
    this.svCamera = svCamera;
  }
}
