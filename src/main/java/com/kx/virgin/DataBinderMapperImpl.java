/*
 * Resolves the app's eight data-binding layouts to their binding classes. getDataBinder maps a
 * resource layout id to a local constant, then checks the root view's tag before building the
 * binding. getLayoutId goes the other way, from tag to resource id. convertBrIdToString names the
 * BR variable ids. collectDependencies adds the base adapters library's mapper so that merged
 * lookups also reach it. All three tables must list the same layouts: adding one needs an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a key in InnerLayoutIdLookup.
 */
package com.kx.virgin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kx.virgin.databinding.ActivityLoginBindingImpl;
import com.kx.virgin.databinding.ActivitySiteRoomBindingImpl;
import com.kx.virgin.databinding.FragmentExchangeBindingImpl;
import com.kx.virgin.databinding.FragmentLoginBindingImpl;
import com.kx.virgin.databinding.FragmentSettingSheetBindingImpl;
import com.kx.virgin.databinding.FragmentShareSheetBindingImpl;
import com.kx.virgin.databinding.FragmentSiteBindingImpl;
import com.kx.virgin.databinding.FragmentWithdrawBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its binding implementation, checking the root tag
 * the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYSITEROOM = 2;

  private static final int LAYOUT_FRAGMENTEXCHANGE = 3;

  private static final int LAYOUT_FRAGMENTLOGIN = 4;

  private static final int LAYOUT_FRAGMENTSETTINGSHEET = 5;

  private static final int LAYOUT_FRAGMENTSHARESHEET = 6;

  private static final int LAYOUT_FRAGMENTSITE = 7;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 8;

  /**
   * The capacity of 8 matches the eight layouts put below. It is only a sizing hint.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.activity_site_room, LAYOUT_ACTIVITYSITEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_exchange, LAYOUT_FRAGMENTEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_setting_sheet, LAYOUT_FRAGMENTSETTINGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_share_sheet, LAYOUT_FRAGMENTSHARESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_site, LAYOUT_FRAGMENTSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kx.virgin.R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this app gives 0, skips the switch, and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to its layout, so the call fails here instead of
      // building a binding for the wrong view.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYLOGIN: {
          // Each case accepts only the exact tag of its own layout; for example, fragment_site
          // needs "layout/fragment_site_0". Any other tag throws IllegalArgumentException naming
          // the layout and the tag received.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSITEROOM: {
          if ("layout/activity_site_room_0".equals(tag)) {
            return new ActivitySiteRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_site_room is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTEXCHANGE: {
          if ("layout/fragment_exchange_0".equals(tag)) {
            return new FragmentExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exchange is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSETTINGSHEET: {
          if ("layout/fragment_setting_sheet_0".equals(tag)) {
            return new FragmentSettingSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_sheet is invalid. Received: " + tag);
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
        case LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only merge layouts bind several root views; the app has none.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. The check avoids unboxing that null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside the table, such as 5. Ids 0 to 4 match the constants in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the single dependency mapper, for the androidx base adapters library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder class so the table is built only on first use, when Java initialises
   * the class.
   */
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

  /**
   * Also a lazily initialised holder. Its keys must equal the tags checked in getDataBinder, or
   * getLayoutId will miss them.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_login_0", com.kx.virgin.R.layout.activity_login);
      sKeys.put("layout/activity_site_room_0", com.kx.virgin.R.layout.activity_site_room);
      sKeys.put("layout/fragment_exchange_0", com.kx.virgin.R.layout.fragment_exchange);
      sKeys.put("layout/fragment_login_0", com.kx.virgin.R.layout.fragment_login);
      sKeys.put("layout/fragment_setting_sheet_0", com.kx.virgin.R.layout.fragment_setting_sheet);
      sKeys.put("layout/fragment_share_sheet_0", com.kx.virgin.R.layout.fragment_share_sheet);
      sKeys.put("layout/fragment_site_0", com.kx.virgin.R.layout.fragment_site);
      sKeys.put("layout/fragment_withdraw_0", com.kx.virgin.R.layout.fragment_withdraw);
    }
  }
}
