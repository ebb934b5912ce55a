/*
 * Builds and holds the search screen's views. inflate parses R.layout.activity_search with no
 * parent, then looks up seventeen child views by id in a fixed order, storing each id in id before
 * its lookup so the first missing view can be named. If all are found it casts the inflated root
 * to ConstraintLayout and passes everything to the constructor; otherwise it leaves the labelled
 * block and throws a NullPointerException naming that id. Unlike the bind methods in this package,
 * it starts from a LayoutInflater, so each call yields a fresh view tree.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.R;

import app.weather.ui.XorCipher;

public final class SearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    /**
     * Looked up in inflate by id iv_clear.
     */
    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final TextView titleText;

    /**
     * Looked up in inflate by id tv_location_name.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * Looked up in inflate by id tv_location_area.
     */
    @NonNull
    public final TextView countText;

    /**
     * Looked up in inflate by id fl_ad.
     */
    @NonNull
    public final FrameLayout resultFrame;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Looked up in inflate by id ll_locate.
     */
    @NonNull
    public final LinearLayoutCompat filterPanel;

    /**
     * Looked up in inflate by id ll_popular.
     */
    @NonNull
    public final LinearLayoutCompat sortPanel;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Looked up in inflate by id rv_popular.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * Looked up in inflate by id cl_location.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Looked up in inflate by id rv_result.
     */
    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final LinearLayoutCompat bottomBar;

    public SearchBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView searchButton, @NonNull TextView titleText,
            @NonNull TextView emptyText, @NonNull TextView countText,
            @NonNull FrameLayout resultFrame, @NonNull AppCompatEditText searchInput,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull LinearLayoutCompat filterPanel, @NonNull LinearLayoutCompat sortPanel,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView listView, @NonNull ConstraintLayout emptyLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView historyList,
            @NonNull LinearLayoutCompat bottomBar) {
        this.root = root;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.countText = countText;
        this.resultFrame = resultFrame;
        this.searchInput = searchInput;
        this.loadingAnimation = loadingAnimation;
        this.filterPanel = filterPanel;
        this.sortPanel = sortPanel;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.historyList = historyList;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Each call inflates a new tree, and no overload takes a parent, so the view is never attached
     * to anything here.
     */
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is detached and its XML
        // layout parameters are not applied to any container; the caller must add getRoot to a
        // window or parent itself.
        View view = inflater.inflate(R.layout.activity_search, null, false);
        int id;
        missingId: {
            // Lookups stop at the first null, so views further down are never searched once one is
            // missing, and the message names only the earliest absent id.
            id = R.id.iv_back;
            AppCompatImageView backButton = (AppCompatImageView) view.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            AppCompatImageView searchButton = (AppCompatImageView) view.findViewById(id);
            if (searchButton == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView titleText = (TextView) view.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_location_name;
            TextView emptyText = (TextView) view.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.tv_location_area;
            TextView countText = (TextView) view.findViewById(id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.fl_ad;
            FrameLayout resultFrame = (FrameLayout) view.findViewById(id);
            if (resultFrame == null) {
                break missingId;
            }
            id = R.id.et_search;
            AppCompatEditText searchInput = (AppCompatEditText) view.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.lav_loading;
            LottieAnimationView loadingAnimation = (LottieAnimationView) view.findViewById(id);
            if (loadingAnimation == null) {
                break missingId;
            }
            id = R.id.ll_locate;
            LinearLayoutCompat filterPanel = (LinearLayoutCompat) view.findViewById(id);
            if (filterPanel == null) {
                break missingId;
            }
            id = R.id.ll_popular;
            LinearLayoutCompat sortPanel = (LinearLayoutCompat) view.findViewById(id);
            if (sortPanel == null) {
                break missingId;
            }
            id = R.id.pb_search;
            // Each cast like this one throws a ClassCastException, not the NullPointerException
            // below, when the id exists but refers to a view of another type.
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) view.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.nsv_content;
            NestedScrollView scrollView = (NestedScrollView) view.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.rv_popular;
            RecyclerView listView = (RecyclerView) view.findViewById(id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.cl_empty;
            ConstraintLayout emptyLayout = (ConstraintLayout) view.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.cl_location;
            ConstraintLayout contentLayout = (ConstraintLayout) view.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.rv_result;
            RecyclerView historyList = (RecyclerView) view.findViewById(id);
            if (historyList == null) {
                break missingId;
            }
            id = R.id.ll_bottom;
            LinearLayoutCompat bottomBar = (LinearLayoutCompat) view.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }
            // The inflated root is cast to ConstraintLayout only here, after every child has been
            // found; the argument order must match the constructor's eighteen parameters.
            return new SearchBinding((ConstraintLayout) view, backButton, searchButton, titleText, emptyText,
                    countText, resultFrame, searchInput, loadingAnimation, filterPanel, sortPanel, progressBar,
                    scrollView, listView, emptyLayout, contentLayout, historyList, bottomBar);
        }
        // Report the first required view that was not found
        String missingId = view.getResources().getResourceName(id);
        // getResourceName above gives the id's package:id/entry name, so a missing ll_bottom is
        // reported by a name ending in id/ll_bottom, appended to XorCipher.xorDecode's result.
        throw new NullPointerException(
                XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
