// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** The legend below the chart: for each labelled data set a form in its colour and the label. */
public class Legend extends ComponentBase {

    public enum LegendForm {
        /** No form and no space for it. */
        EMPTY,
        /** A square in the data set's colour (the default). */
        SQUARE
    }

    private LegendForm form = LegendForm.SQUARE;
    private final float formSize = Utils.convertDpToPixel(8f);

    public Legend() {
        yOffset = Utils.convertDpToPixel(3f);
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public float getFormSize() {
        return formSize;
    }
}
