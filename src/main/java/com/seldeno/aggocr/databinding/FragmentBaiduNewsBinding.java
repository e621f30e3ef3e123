/*
 * Exposes a refresh layout, its header and a list as typed fields of a fragment layout; a concrete
 * subclass locates them and passes them in.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentBaiduNewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentBaiduNewsBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout) {
    // There are no observable fields, so the count passed to the base binding is zero.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }
}
