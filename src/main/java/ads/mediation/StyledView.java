/*
 * Adds no behaviour to AdImpressionView: both constructors pass context, attributes and default
 * style straight through, and the two-argument one lets layout XML inflate it.
 */
package ads.mediation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.view.AdImpressionView;

public class StyledView extends AdImpressionView {

    public StyledView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
