package app.lifeservice.detail;

import java.io.Serializable;
import java.util.ArrayList;

// A life index (or the allergy group, id Integer.MAX_VALUE) with its levels and the forecast factors shown with it.
public final class IndexGroup implements Serializable {
    public final Integer indexId;
    public final int nameRes;
    public final int descriptionRes;
    public final int safetyTipsRes;
    // Icon of the index in list rows; the only icon of the allergens.
    public final int rowIconRes;
    // Icon on the detail header.
    public final int iconRes;
    public final ArrayList<CategoryLevel> levels;
    // Factor ids 1..10, see LifeServiceDetailFragment.bindFactorList.
    public final ArrayList<Integer> factorIds;

    public IndexGroup(Integer aIndexId, int aNameRes, int aDescriptionRes, int aSafetyTipsRes, int aRowIconRes, int aIconRes, ArrayList<CategoryLevel> aLevels, ArrayList<Integer> aFactorIds) {
        indexId = aIndexId;
        nameRes = aNameRes;
        descriptionRes = aDescriptionRes;
        safetyTipsRes = aSafetyTipsRes;
        rowIconRes = aRowIconRes;
        iconRes = aIconRes;
        levels = aLevels;
        factorIds = aFactorIds;
    }
}
