/*
 * Serves as a data binding mapper that resolves no layouts itself and passes lookups on to two
 * other mappers through collectDependencies. Both getDataBinder overloads return null, or throw
 * when a layout id has a positive entry in INTERNAL_LAYOUT_IDS and the view, or the first view,
 * has no tag. getLayoutId and convertBrIdToString read the static tables in LayoutIds and
 * BrIdNames.
 */
package app.weather.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeatherDataBinderMapper extends DataBinderMapper {
    public static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added, which the data binding framework
        // consults for layouts this mapper does not handle.
        ArrayList<DataBinderMapper> result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.databinding.GeneratedBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout id without an entry skips
        // the tag check and yields null.
        if (INTERNAL_LAYOUT_IDS.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array skips the check; otherwise only the first view's tag is tested.
        if (view != null && view.length != 0 && INTERNAL_LAYOUT_IDS.get(layoutId) > 0
                && view[0].getTag() == null) {
            throw new RuntimeException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag maps to 0.
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIds.layoutIds.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id with no entry; this class stores only id 0.
        String localVal = BrIdNames.names.get(localId);
        return localVal;
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap(0);
    }

    public static class BrIdNames {
        public static final SparseArray<String> names = new SparseArray(1);

        static {
            names.put(0, XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
    }
}
