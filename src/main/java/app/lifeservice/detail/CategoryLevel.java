package app.lifeservice.detail;

import java.io.Serializable;

// One level (1 = best .. 5 = worst) of a life index; matched to an IndexItem by its categoryValue.
public final class CategoryLevel implements Serializable {
    public final int levelIndex;
    public final String categoryValue;
    public final int titleRes;
    public final int descriptionRes;
    // Rounded badge behind the level name in allergen rows; 0 = the default of the level.
    public final int corner;
    // Gradient behind the detail header; 0 = the default of the level.
    public final int gradientBackgroundRes;

    public CategoryLevel(int aLevelIndex, String aCategoryValue, int aTitleRes, int aDescriptionRes, int aCorner, int aGradientBackgroundRes) {
        levelIndex = aLevelIndex;
        categoryValue = aCategoryValue;
        titleRes = aTitleRes;
        descriptionRes = aDescriptionRes;
        corner = aCorner;
        gradientBackgroundRes = aGradientBackgroundRes;
    }
}
