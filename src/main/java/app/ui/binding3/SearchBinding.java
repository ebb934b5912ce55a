package app.ui.binding3;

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

public final class SearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final FrameLayout resultFrame;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LinearLayoutCompat filterPanel;

    @NonNull
    public final LinearLayoutCompat sortPanel;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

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
}
