/*
 * Holds the views of a life service category page. These include a category icon with title, level
 * and description texts, factors and safety tips layouts, an allergy content layout, and five
 * WeatherSummaryBinding rows for dust and dander, grass, mold, ragweed and tree. Each row is an
 * object rather than a single view, so a caller reaches a row's views through that object. Every
 * field is final and set once in the constructor, and getRoot returns root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_life_service_detail_page (one life service category).
 */
public final class LifeServiceDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout allergyContent;

    @NonNull
    public final ConstraintLayout factorsLayout;

    @NonNull
    public final ConstraintLayout safetyTipsLayout;

    /**
     * The five rows below share the WeatherSummaryBinding type, so the same steps can fill any of
     * them. Only the field name tells which allergen a row stands for.
     */
    @NonNull
    public final WeatherSummaryBinding dustDander;

    @NonNull
    public final WeatherSummaryBinding grassPollen;

    @NonNull
    public final WeatherSummaryBinding moldRow;

    @NonNull
    public final WeatherSummaryBinding ragweedPollen;

    @NonNull
    public final WeatherSummaryBinding treePollen;

    @NonNull
    public final AppCompatImageView categoryIcon;

    @NonNull
    public final LinearLayout factorsContainer;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final AppCompatTextView categoryDescText;

    @NonNull
    public final AppCompatTextView categoryLevelText;

    @NonNull
    public final AppCompatTextView categoryTitleText;

    /**
     * infoButton and levelButton are AppCompatTextViews, not Button widgets. This class sets no
     * click handling on them; the code that uses the binding must attach it.
     */
    @NonNull
    public final AppCompatTextView infoButton;

    @NonNull
    public final AppCompatTextView majorAllergensTitle;

    @NonNull
    public final AppCompatTextView levelButton;

    @NonNull
    public final AppCompatTextView safetyTipsText;

    @NonNull
    public final AppCompatTextView safetyTipsTitle;

    /**
     * These five fields are typed only as View. Callers can change their visibility, size or
     * background, but cannot set text or images on them without a cast.
     */
    @NonNull
    public final View horizontalGap;

    @NonNull
    public final View headBg;

    @NonNull
    public final View holdView;

    @NonNull
    public final View verticalGap1;

    @NonNull
    public final View verticalGap2;

    /**
     * The constructor takes twenty-five views and stores each in the field of the same name. With
     * five WeatherSummaryBinding and eight AppCompatTextView parameters of the same type, a
     * swapped argument compiles yet puts content in the wrong place.
     */
    public LifeServiceDetailBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout allergyContent, @NonNull ConstraintLayout factorsLayout,
            @NonNull ConstraintLayout safetyTipsLayout, @NonNull WeatherSummaryBinding dustDander,
            @NonNull WeatherSummaryBinding grassPollen, @NonNull WeatherSummaryBinding moldRow,
            @NonNull WeatherSummaryBinding ragweedPollen,
            @NonNull WeatherSummaryBinding treePollen, @NonNull AppCompatImageView categoryIcon,
            @NonNull LinearLayout factorsContainer, @NonNull NestedScrollView contentScroll,
            @NonNull AppCompatTextView categoryDescText,
            @NonNull AppCompatTextView categoryLevelText,
            @NonNull AppCompatTextView categoryTitleText, @NonNull AppCompatTextView infoButton,
            @NonNull AppCompatTextView majorAllergensTitle, @NonNull AppCompatTextView levelButton,
            @NonNull AppCompatTextView safetyTipsText, @NonNull AppCompatTextView safetyTipsTitle,
            @NonNull View horizontalGap, @NonNull View headBg, @NonNull View holdView,
            @NonNull View verticalGap1, @NonNull View verticalGap2) {
        this.root = root;
        this.allergyContent = allergyContent;
        this.factorsLayout = factorsLayout;
        this.safetyTipsLayout = safetyTipsLayout;
        this.dustDander = dustDander;
        this.grassPollen = grassPollen;
        this.moldRow = moldRow;
        this.ragweedPollen = ragweedPollen;
        this.treePollen = treePollen;
        this.categoryIcon = categoryIcon;
        this.factorsContainer = factorsContainer;
        this.contentScroll = contentScroll;
        this.categoryDescText = categoryDescText;
        this.categoryLevelText = categoryLevelText;
        this.categoryTitleText = categoryTitleText;
        this.infoButton = infoButton;
        this.majorAllergensTitle = majorAllergensTitle;
        this.levelButton = levelButton;
        this.safetyTipsText = safetyTipsText;
        this.safetyTipsTitle = safetyTipsTitle;
        this.horizontalGap = horizontalGap;
        this.headBg = headBg;
        this.holdView = holdView;
        this.verticalGap1 = verticalGap1;
        this.verticalGap2 = verticalGap2;
    }

    /**
     * Returns root, the first constructor argument; the other layouts are reached only through
     * their own fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
