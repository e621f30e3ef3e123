/*
 * Gives typed access to a tab indicator and a view pager in a fragment layout; a subclass supplies
 * both views.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.seldeno.lib_base.widget.tabs.MagicIndicator;

public abstract class FragmentBaiduNewsTabsBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  public FragmentBaiduNewsTabsBinding(Object _bindingComponent, View _root,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
