/*
 * Data-binding mapper whose own tables hold no layouts and only BR id 0. Layout lookups therefore
 * yield 0, both getDataBinder overloads return null, and the base adapters mapper is offered as
 * the one dependency.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GeneratedBinderMapper extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for any layout id, and the tag checks below never throw.
   */
  public static final SparseIntArray tagRequiredLayouts;

  static {
    SparseIntArray array = new SparseIntArray(0);
    tagRequiredLayouts = array;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters' mapper is the only dependency in the returned list.
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; SparseArray.get returns null for any other id.
    return BrIds.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tagRequired = tagRequiredLayouts.get(layoutId);
    if (tagRequired > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null for every layout id, because nothing is mapped in this class.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // idsByName is empty, so every non-null tag also yields 0, the same result as a null tag.
    final Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read; only the first view's tag is ever
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int tagRequired = tagRequiredLayouts.get(layoutId);
    if (tagRequired > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class BrIds {
    public static final SparseArray<String> namesById;

    static {
      SparseArray<String> sparseArray = new SparseArray<>(1);
      namesById = sparseArray;
      sparseArray.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByName;

    static {
      HashMap<String, Integer> hashMap = new HashMap<>(0);
      idsByName = hashMap;
    }
  }
}
