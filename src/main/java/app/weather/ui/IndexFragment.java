/*
 * Shows one category of weather index entries in a list. onCreate reads the category number from
 * the fragment arguments into indexType. onCreateView then binds the layout's views by hand, picks
 * a header icon and hint text for that category, and fills an IndexAdapter from the matching list
 * in the static WeatherIndexActivity.currentIndex. That static index has to be set before the view
 * is created, otherwise the list stays empty. indexType drives the icon, the hint string and the
 * list, so it must stay within the hint array's bounds.
 */
package app.weather.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;
import com.evtetor.weather.WeatherIndexActivity;
import com.telvivo.weather.model.Index;
import com.telvivo.weather.model.IndexItem;

import app.ui.binding3.RecyclerPanelBinding;
import app.weather.adapter.IndexAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class IndexFragment extends Fragment {


    public static final Companion companion = new Companion(null);
    /**
     * Bundle key under which onCreate reads the category number.
     */
    public static final String argumentKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Assigned in onCreateView once every required view is found; null before that.
     */
    public RecyclerPanelBinding binding;
    public int indexType;
    public IndexAdapter adapter;

    /**
     * Maps indexType to one list of currentIndex: 0 health, 1 outdoor, 2 travel, 3 home and
     * garden, 4 allergies, 5 pests. Any other value falls into the default branch it shares with
     * 4, so 9 yields the allergies list. Returns null when currentIndex is not set.
     */
    public final List<IndexItem> getIndexItems() {
        List<IndexItem> items = null;
        switch (this.indexType) {
            case 0:
                Index index = WeatherIndexActivity.currentIndex;
                if (index != null) {
                    items = index.getHealth();
                }
                break;
            case 1:
                Index index2 = WeatherIndexActivity.currentIndex;
                if (index2 != null) {
                    items = index2.getOutdoorActivities();
                }
                break;
            case 2:
                Index index3 = WeatherIndexActivity.currentIndex;
                if (index3 != null) {
                    items = index3.getTravelCommute();
                }
                break;
            case 3:
                Index index4 = WeatherIndexActivity.currentIndex;
                if (index4 != null) {
                    items = index4.getHomeGarden();
                }
                break;
            case 4:
            default:
                Index index5 = WeatherIndexActivity.currentIndex;
                if (index5 != null) {
                    items = index5.getAllergies();
                }
                break;
            case 5:
                Index index6 = WeatherIndexActivity.currentIndex;
                if (index6 != null) {
                    items = index6.getPests();
                }
                break;
        }
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the category is 0, and Bundle.getInt also gives 0 when the key is
        // absent.
        this.indexType = arguments != null ? arguments.getInt(argumentKey) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int iconRes;
        // Each lookup below stores its id in viewId before searching. If a lookup returns null,
        // the exception at the end names that view's resource.
        View view = getLayoutInflater().inflate(R.layout.fragment_weather_index, container, false);
        int viewId = R.id.iv_logo;
        ImageView imageView = (ImageView) view.findViewById(viewId);
        if (imageView != null) {
            viewId = R.id.rl_head;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(viewId);
            if (relativeLayout != null) {
                viewId = R.id.rlv_index;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(viewId);
                if (recyclerView != null) {
                    viewId = R.id.top_line;
                    View findViewById = view.findViewById(viewId);
                    if (findViewById != null) {
                        viewId = R.id.tv_hint;
                        TextView textView = (TextView) view.findViewById(viewId);
                        if (textView != null) {

                            this.binding = new RecyclerPanelBinding((ConstraintLayout) view,
                                    imageView,
                                    relativeLayout,
                                    recyclerView,
                                    findViewById,
                                    textView);
                            ImageView imageView2 = this.binding.iconView;
                            // Picks the icon using the same numbering as getIndexItems; values
                            // outside 0 to 5 get the pests icon.
                            switch (this.indexType) {
                                case 0:
                                    iconRes = R.drawable.ic_service_life_health;
                                    break;
                                case 1:
                                    iconRes = R.drawable.ic_service_life_outdoor;
                                    break;
                                case 2:
                                    iconRes = R.drawable.ic_service_life_travel;
                                    break;
                                case 3:
                                    iconRes = R.drawable.ic_service_life_home;
                                    break;
                                case 4:
                                    iconRes = R.drawable.ic_service_life_allergies;
                                    break;
                                case 5:
                                    iconRes = R.drawable.ic_service_life_pests;
                                    break;
                                default:
                                    iconRes = R.drawable.ic_service_life_pests;
                                    break;
                            }
                            imageView2.setImageResource(iconRes);
                            String[] stringArray = getResources().getStringArray(R.array.weather_service_hint_array);
                            // Indexes the hint array directly with indexType, so the array needs
                            // an entry for every category in use, else this throws
                            // ArrayIndexOutOfBoundsException.
                            this.binding.emptyText.setText(stringArray[this.indexType]);
                            FragmentActivity activity = getActivity();
                            // With no host activity there is no adapter; the list then gets a null
                            // adapter and the filling below is skipped.
                            this.adapter = activity == null ? null : new IndexAdapter(activity);
                            this.binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            this.binding.listView.setAdapter(this.adapter);

                            List<IndexItem> indexItems = getIndexItems();
                            // True only for a non-null, non-empty list; it decides whether the
                            // adapter is filled, not whether the list is visible.
                            boolean showListView = (indexItems != null && !indexItems.isEmpty()) ? !false : false;
                            if (showListView) {
                                IndexAdapter adapter = this.adapter;
                                if (adapter != null) {
                                    // Reads the list again from currentIndex; the else branch runs
                                    // only if it became null since the check above.
                                    List<IndexItem> indexItems2 = getIndexItems();
                                    if (indexItems2 != null) {
                                        // Replaces rather than appends, so the adapter holds
                                        // exactly this category's items, and then all rows are
                                        // redrawn.
                                        adapter.indexItems.clear();
                                        adapter.indexItems.addAll(indexItems2);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            return this.binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById above returned null; viewId still holds the id of the
        // view that was not found.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{},
                new byte[]{})
                .concat(resourceName));

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
