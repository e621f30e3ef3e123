/*
 * Keeps final references to a pager container and a ViewPager2, both assigned once when the
 * binding is built; the 0 passed up means no observed fields.
 */
package com.seldeno.aggocr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.saeed.infiniteflow.lib.FinitePagerContainer;

public abstract class DialogMessureTutorialBinding extends ViewDataBinding {
  @NonNull
  public final FinitePagerContainer pagerContainer;

  @NonNull
  public final ViewPager2 viewPager;

  public DialogMessureTutorialBinding(Object _bindingComponent, View _root,
      FinitePagerContainer pagerContainer, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.pagerContainer = pagerContainer;
    this.viewPager = viewPager;
  }

}
