package com.seldeno.lib_base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for test_layout: a bare FrameLayout with no views of its own.
 */
public abstract class TestLayoutBinding extends ViewDataBinding {

  public TestLayoutBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
