/*
 * Abstract holder for the media selector screen's views. The constructor receives each view
 * already looked up, stores it in a final field and passes 0 observable fields to ViewDataBinding.
 * The subclass that calls it does the lookup and chooses which view goes to which field.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMediaSeletorBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final AppCompatCheckBox cbAuto;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final LinearLayout llMultiSelector;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityMediaSeletorBinding(Object _bindingComponent, View _root,
      TextView btnFinish, AppCompatCheckBox cbAuto, FrameLayout flCheck,
      LinearLayout llMultiSelector, RecyclerView recyclerView) {
    // The 0 tells ViewDataBinding that no observable fields exist, so the subclass's onFieldChange
    // has nothing to react to.
    super(_bindingComponent, _root, 0);
    this.btnFinish = btnFinish;
    this.cbAuto = cbAuto;
    this.flCheck = flCheck;
    this.llMultiSelector = llMultiSelector;
    this.recyclerView = recyclerView;
  }
}
