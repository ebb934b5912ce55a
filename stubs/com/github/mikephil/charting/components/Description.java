// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.components;

/** A short text drawn in the bottom right corner of the chart. */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        setTextSize(8f);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
