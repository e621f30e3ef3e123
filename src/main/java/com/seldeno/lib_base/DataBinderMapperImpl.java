/*
 * Maps this module's data-binding layouts to their binding classes. getDataBinder turns a layout
 * resource id into a small local index through layoutIndexes, then checks the root view's tag
 * against the expected "layout/<name>_0" string before building the binding. getLayoutId and
 * convertBrIdToString are reverse lookups over the two inner tables, and collectDependencies
 * returns two further mappers from other packages.
 */
package com.seldeno.lib_base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.lib_base.databinding.LayoutTitleBindingImpl;
import com.seldeno.lib_base.databinding.TestLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 marks a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_LAYOUTTITLE = 1;

  private static final int LAYOUT_TESTLAYOUT = 2;

  public static final SparseIntArray layoutIndexes = new SparseIntArray(2);

  static {
    layoutIndexes.put(R$layout.layout_title, LAYOUT_LAYOUTTITLE);
    layoutIndexes.put(R$layout.test_layout, LAYOUT_TESTLAYOUT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layouts give 0 and skip straight to return null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a known layout throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTTITLE: {
          // The tag must match exactly: layout_title's id paired with the tag
          // "layout/test_layout_0" throws rather than building the other binding.
          if("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTLAYOUT: {
          if("layout/test_layout_0".equals(tag)) {
            return new TestLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for test_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null; for a known layout only views[0] is tag-checked, and the
    // result is null either way.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Any index other than 0 or 1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static final class InnerLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      // Keys match the tags checked in getDataBinder, so both tables must change together.
      layoutIds.put("layout/layout_title_0", R$layout.layout_title);
      layoutIds.put("layout/test_layout_0", R$layout.test_layout);
    }
  }
}
