/*
 * Resolves data-binding objects for two layouts, compass_fragment and fragment_arrow, using both
 * the layout resource id and the root view's tag. getDataBinder first turns the public layout id
 * into a private constant through a SparseIntArray. It then checks that the view's tag is the
 * exact expected string before constructing the generated binding class. getLayoutId does the
 * reverse lookup, from tag to layout id. convertBrIdToString maps binding ids to names, and
 * collectDependencies supplies the base-adapters mapper as a further mapper.
 */
package com.galtetro.qibladirection.qiblafinder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetro.qibladirection.qiblafinder.databinding.CompassFragmentBindingImpl;
import com.galtetro.qibladirection.qiblafinder.databinding.FragmentArrowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMPASSFRAGMENT = 1;

  private static final int LAYOUT_FRAGMENTARROW = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the private constants start at 1 and 0
   * means "not one of this mapper's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compass_fragment, LAYOUT_COMPASSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arrow, LAYOUT_FRAGMENTARROW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0 here and ends in the final null rather than an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMPASSFRAGMENT: {
          // The tag must match exactly. A compass_fragment root tagged "layout/compass_fragment_0"
          // yields CompassFragmentBindingImpl; any other non-null tag throws.
          if ("layout/compass_fragment_0".equals(tag)) {
            return new CompassFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for compass_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARROW: {
          if ("layout/fragment_arrow_0".equals(tag)) {
            return new FragmentArrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arrow is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This multi-view form has no cases for either layout, so a known layout whose first view is
    // tagged still returns null; only a missing tag throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag absent from the map both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key stored.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/compass_fragment_0", R.layout.compass_fragment);
      sKeys.put("layout/fragment_arrow_0", R.layout.fragment_arrow);
    }
  }
}
