package com.kx.virgin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.databinding.FragmentExchangeBindingImpl;
import com.kx.virgin.databinding.FragmentShareSheetBindingImpl;
import com.kx.virgin.databinding.FragmentSiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its binding implementation, checking the root tag
 * the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTEXCHANGE = 1;

  private static final int LAYOUT_FRAGMENTSHARESHEET = 2;

  private static final int LAYOUT_FRAGMENTSITE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_exchange, LAYOUT_FRAGMENTEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_share_sheet, LAYOUT_FRAGMENTSHARESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_site, LAYOUT_FRAGMENTSITE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTEXCHANGE: {
          if ("layout/fragment_exchange_0".equals(tag)) {
            return new FragmentExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exchange is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSHARESHEET: {
          if ("layout/fragment_share_sheet_0".equals(tag)) {
            return new FragmentShareSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSITE: {
          if ("layout/fragment_site_0".equals(tag)) {
            return new FragmentSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only merge layouts bind several root views; the app has none.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "expect");
      sKeys.put(2, "fee");
      sKeys.put(3, "rate");
      sKeys.put(4, "settings");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_exchange_0", com.kx.virgin.R.layout.fragment_exchange);
      sKeys.put("layout/fragment_share_sheet_0", com.kx.virgin.R.layout.fragment_share_sheet);
      sKeys.put("layout/fragment_site_0", com.kx.virgin.R.layout.fragment_site);
    }
  }
}
