/*
 * Declares typed fields for a fragment layout: two included sub-layouts, each with its own
 * binding, plus a list and a count text. A concrete subclass locates them.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDocManagerBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDocPicsDetailTitleSelectBinding titleSelectLayout;

  @NonNull
  public final IncludeMainTopBinding includeMainTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView docCountText;

  public FragmentDocManagerBinding(Object _bindingComponent, View _root,
      LayoutDocPicsDetailTitleSelectBinding titleSelectLayout, IncludeMainTopBinding includeMainTop,
      RecyclerView recyclerView, TextView docCountText) {
    // Two observable local fields, one for each included binding, so a change in either can mark
    // this binding dirty.
    super(_bindingComponent, _root, 2);
    this.titleSelectLayout = titleSelectLayout;
    this.includeMainTop = includeMainTop;
    this.recyclerView = recyclerView;
    this.docCountText = docCountText;
  }
}
