/*
 * Horizontally scrolling weather chart with one fixed-width column per WeatherItem, where each
 * column is a fifth of the screen width. Each column shows a title, a subtitle, a high and a low
 * value plotted as connected points with text labels, and an icon along the bottom; the selected
 * column gets a light tint. setData stores the items and sets the width; onMeasure forces that
 * width and calls computeScale, which derives the vertical scale; onDraw then rebuilds the point
 * lists on every frame. A short tap selects the column under the finger, redraws, and reports the
 * new index through the callback.
 */
package com.evtetor.weather.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.weather.ui.XorCipher;
import app.weather.chart.model.WeatherItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomWeatherView extends View {
    public static final DimenHelper dimens;
    public int screenWidth;
    public int columnWidth;
    public float iconSize;
    public int contentWidth;
    /**
     * Index of the tinted column; it is set from the first highlighted item in setData or from a
     * tap.
     */
    public int selectedIndex;
    public float nameTextHeight;
    public float valueTextHeight;
    public float subTextHeight;
    public float valueTextSize;
    public float nameTextSize;
    public float subTextSize;
    public int valueTextColor;
    public int subTextColor;
    public final int smallMargin;
    public final int headerHeight;
    public final int labelGap;
    public final int bottomPadding;
    /**
     * Data shown by the chart; onDraw and computeScale both read it, and only setData replaces its
     * contents.
     */
    public final ArrayList<WeatherItem> items;
    public int headerTextColor;
    public int highLineColor;
    public int lowLineColor;
    public Function1<? super Integer, Unit> dataSelectedCallback;
    /**
     * Screen positions of the high values; onDraw rebuilds this list before it draws the value
     * labels, which take their x from it.
     */
    public ArrayList<PointF> highPoints;
    public ArrayList<PointF> lowPoints;
    public final float pointRadius;
    public Paint linePaint;
    public Paint textPaint;
    public Paint pointPaint;
    public final PointF touchDownPoint;
    public long pressTime;
    public final DashPathEffect dashEffect;
    public final int selectedTextColor;
    public Paint selectedBackgroundPaint;
    public Paint highlightPaint;
    public String suffixString;
    /**
     * Smallest low value (yOffset); it is the zero of the vertical scale, so it maps to
     * chartBottom.
     */
    public int minValue;
    public int chartBottom;
    public float pixelsPerUnit;
    /**
     * When true, the low line and low labels are left out, and the high labels move down into the
     * bottom label row.
     */
    public boolean lowSeriesHidden;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        dimens = new DimenHelper(null);
    }

    public CustomWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // These margins and sizes are converted from dp/sp once, so later layout math works in
        // pixels.
        smallMargin = dimens.dpToPxInt(context, 2.0f);
        headerHeight = dimens.dpToPxInt(context, 24.0f);
        labelGap = dimens.dpToPxInt(context, 4.0f);
        bottomPadding = dimens.dpToPxInt(context, 10.0f);
        valueTextSize = dimens.spToPx(context, 16.0f);
        valueTextColor = Color.WHITE;
        nameTextSize = dimens.spToPx(context, 16.0f);
        subTextColor = Color.WHITE;
        subTextSize = dimens.spToPx(context, 12.0f);
        headerTextColor = Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        highLineColor = Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        lowLineColor = Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        items = new ArrayList<>();
        highPoints = new ArrayList<>();
        lowPoints = new ArrayList<>();
        suffixString = "";
        pointRadius = dimens.dpToPx(context, 4.0f);
        selectedTextColor = Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // Both intervals are 3dp, which gives 3dp dashes separated by 3dp gaps for the column
        // dividers.
        float[] intervals = new float[2];
        for (int i = 0; i < 2; i++) {
            intervals[i] = dimens.dpToPx(context, 3.0f);
        }
        dashEffect = new DashPathEffect(intervals, 0.0f);
        // Sets columnWidth and iconSize before any data arrives; items is still empty here, so
        // contentWidth starts at 0.
        updateLayoutMetrics();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(4.0f);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        selectedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedBackgroundPaint.setStyle(Paint.Style.FILL);
        selectedBackgroundPaint.setColor(Color.WHITE);
        selectedBackgroundPaint.setAlpha(15);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        highlightPaint.setAlpha(76);

        // Measure the line height for each text size in use
        textPaint.setTextSize(valueTextSize);
        // Line height is bottom minus top of the font metrics, measured for each text size;
        // computeScale and onDraw use these heights to stack the text rows.
        valueTextHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        textPaint.setTextSize(nameTextSize);
        nameTextHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        textPaint.setTextSize(subTextSize);
        subTextHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        // Clickable makes super.onTouchEvent consume ACTION_DOWN, so the matching ACTION_UP
        // reaches onTouchEvent and a tap can be detected.
        setClickable(true);
        touchDownPoint = new PointF();
    }

    /**
     * Static helpers called from the runnables that onTouchEvent posts.
     */
    public static final void invalidateView(CustomWeatherView view) {
        view.invalidate();
    }

    public static final void notifyDataSelected(CustomWeatherView view) {
        Function1<? super Integer, Unit> callback = view.dataSelectedCallback;
        if (callback != null) {
            callback.invoke(view.selectedIndex);
        }
    }

    /**
     * The maximum is taken only from the high values (temperature) and the minimum only from the
     * low values (yOffset), so both lines fit between topBound and bottomBound. Example: highs up
     * to 30 and lows down to 20, with topBound 200 and bottomBound 700, give pixelsPerUnit = 500 /
     * 10 = 50, so a value of 25 plots at y = 700 − 5 × 50 = 450.
     */
    public final void computeScale() {
        int maxTemperature = Integer.MIN_VALUE;
        int minTemperature = Integer.MAX_VALUE;
        for (WeatherItem weatherItem : items) {
            if (weatherItem.temperature > maxTemperature) {
                maxTemperature = weatherItem.temperature;
            }
            if (weatherItem.yOffset < minTemperature) {
                minTemperature = weatherItem.yOffset;
            }
        }
        this.minValue = minTemperature;
        // 图表顶部和底部的位置
        int topBound = (int) (getPaddingTop()
                + nameTextHeight + smallMargin
                + subTextHeight + headerHeight
                + valueTextHeight + bottomPadding);
        int bottomBound = (int) (getHeight()
                - getPaddingBottom()
                - iconSize
                - labelGap
                - valueTextHeight
                - bottomPadding * 2);

        chartBottom = bottomBound;

        float unitRange = (float) (maxTemperature - minTemperature)/1.0f;
        // Equal maximum and minimum would divide by zero, so the range becomes 1 and every point
        // lands on chartBottom. With no items the int subtraction wraps around to 1.
        if (unitRange == 0) {
            unitRange = 1;
        }
         pixelsPerUnit = (float) (bottomBound - topBound) / unitRange;
    }

    /**
     * Joins consecutive points with straight segments, then draws a dot of pointRadius at each
     * point. Dots are skipped where x equals 0 or contentWidth.
     */
    public final void drawSeries(ArrayList<PointF> pointsList, Canvas canvas, int color) {
        this.linePaint.setColor(color);
        this.linePaint.setAlpha(255);
        for (int i = 1, size = pointsList.size(); i < size; i++) {
            float startX = pointsList.get(i - 1).x;
            float startY = pointsList.get(i - 1).y;
            float endX = pointsList.get(i).x;
            float endY = pointsList.get(i).y;


            canvas.drawLine(startX, startY, endX, endY, this.linePaint);
        }
        this.pointPaint.setColor(color);
        for (int i = 0, size = pointsList.size(); i < size; i++) {
            if (lowSeriesHidden && i>items.size()) {
                break;
            }
            PointF pointF = pointsList.get(i);
            if (pointF.x != 0 && pointF.x != contentWidth) {
                canvas.drawCircle(pointF.x, pointF.y, pointRadius, pointPaint);
            }

        }

    }

    /**
     * Example: a 1080 px wide screen gives columnWidth 216 and iconSize 108, and 7 items give
     * contentWidth 1512.
     */
    public final void updateLayoutMetrics(){
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        columnWidth = (int) ((float) screenWidth / 5f);
         iconSize = columnWidth / 2f ;
         contentWidth = items.size() * columnWidth;
    }

    /**
     * Null or empty data is ignored, so the previous items stay on screen. If no item is
     * highlighted, selectedIndex keeps its earlier value.
     */
    public final void setData(List<WeatherItem> data, boolean hideLowTemperature){
        if(data == null || data.isEmpty()) return;

        lowSeriesHidden = hideLowTemperature;
        items.clear();
        items.addAll(data);
        // 找到高亮项的索引
        for (int index = 0, size = items.size(); index < size; index++) {
            WeatherItem item = items.get(index);
            if (item.highlighted) {
                selectedIndex = index;
                break;
            }
        }
        contentWidth = columnWidth * data.size();
        // requestLayout is needed because onMeasure sets the width from contentWidth and then
        // recomputes the scale for the new data.
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(getHeight() <= 0 || getWidth() <= 0)
            return;
        {
            canvas.save();
            int selectedIndex = this.selectedIndex;
            canvas.drawRect(
                    (float) (selectedIndex * columnWidth),
                    0f,
                    (float) ((selectedIndex + 1) * columnWidth),
                    (float) getHeight(),
                    this.selectedBackgroundPaint);
            canvas.restore();
        }
        {
            canvas.save();
            linePaint.setColor(Color.WHITE);
            linePaint.setAlpha(51);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(4f);
            // linePaint is shared by every pass; the dash effect set here must be cleared before
            // the data lines are drawn.
            linePaint.setPathEffect(this.dashEffect);

            float y = dimens.dpToPxInt(getContext(), 15.0f);
            float endY = (float) getHeight() - y;

            // A divider is drawn at each inner column boundary, so n items get n − 1 dashed lines,
            // each inset 15dp from the top and bottom.
            for (int i = 0, size = items.size(); i < size - 1; i++) {
                float x = (float) (columnWidth * (i + 1));
                canvas.drawLine(x, y, x, endY, linePaint);
            }
            canvas.restore();
        }
        {
            canvas.save();
            this.textPaint.setTextSize(this.nameTextSize);
            this.textPaint.setFakeBoldText(true);
            this.textPaint.setColor(Color.WHITE);

            float y = getPaddingTop() + this.nameTextHeight / 2f;
            for (int i = 0, size = items.size(); i < size; i++) {

                this.textPaint.setColor(selectedIndex == i ? selectedTextColor : Color.WHITE);

                String text = items.get(i).title;
                // Column centre: columnWidth / 2 is integer division, so 216 gives 108 + i × 216.
                float x = columnWidth / 2 + i * columnWidth;
                canvas.drawText(text, x, y, textPaint);
            }
            this.textPaint.setTextSize(this.subTextSize);
            this.textPaint.setFakeBoldText(false);
            this.textPaint.setColor(headerTextColor);

            y = getPaddingTop() + this.nameTextHeight + this.smallMargin + this.subTextHeight / 2f;
            for (int i = 0, size = items.size(); i < size; i++) {
                String text = items.get(i).subtitle;

                float x = columnWidth / 2 + i * columnWidth;

                this.textPaint.setColor(subTextColor);

                canvas.drawText(text, x, y, textPaint);
            }

            canvas.restore();
        }
        {
            canvas.save();
            float top = getHeight() - getPaddingBottom() - iconSize;
            for (int i = 0, size = items.size(); i < size; i++) {
                float x = columnWidth / 2 + i * columnWidth;
                RectF rectF = new RectF(x - iconSize / 2.0f, top, x + iconSize / 2.0f, top + iconSize);
                canvas.drawBitmap(items.get(i).icon, null, rectF, null);

            }

            canvas.restore();
        }
        {
            canvas.save();
            // Points are rebuilt on every draw from minValue, chartBottom and pixelsPerUnit, so
            // they follow the latest computeScale. Each point sits at the centre of its column.
            this.highPoints.clear();
            for (int i = 0, size = items.size(); i < size; i++) {
                int template = items.get(i).temperature- minValue;
                float y = chartBottom - template * pixelsPerUnit;
                this.highPoints.add(new PointF(columnWidth / 2.0f + i * columnWidth, y));
            }
            this.lowPoints.clear();
            for (int i = 0, size = items.size(); i < size; i++) {
                int template = items.get(i).yOffset- minValue;
                float y = chartBottom - template * pixelsPerUnit;
                this.lowPoints.add(new PointF(columnWidth / 2.0f + i * columnWidth, y));
            }
            this.linePaint.setStyle(Paint.Style.STROKE);
            this.linePaint.setStrokeWidth(dimens.dpToPx(getContext(), 2.0f));
            // Clears the divider dash so the data lines are drawn solid.
            this.linePaint.setPathEffect(null);
            drawSeries(this.highPoints, canvas, this.highLineColor);
            if (!this.lowSeriesHidden) {
                drawSeries(this.lowPoints, canvas, this.lowLineColor);
            }
            canvas.restore();
        }
        {
            canvas.save();
            this.textPaint.setTextSize(this.valueTextSize);
            this.textPaint.setColor(this.valueTextColor);
            float y;
            // With the low series hidden, the high labels use the bottom row that the low labels
            // would otherwise fill.
            if (this.lowSeriesHidden) {
                y = getHeight() - getPaddingBottom() - iconSize - labelGap - this.valueTextHeight / 2f;
            } else{
                y = getPaddingTop() + this.nameTextHeight + this.smallMargin + this.subTextHeight + this.headerHeight + this.valueTextHeight / 2f;
            }
            for (int i = 0, size = items.size(); i < size; i++) {
                String text = items.get(i).temperature + this.suffixString;
                float x = highPoints.get(i).x;

                canvas.drawText(text, x, y, this.textPaint);
            }
            if (!this.lowSeriesHidden) {
                y = getHeight() - getPaddingBottom() - iconSize - labelGap - this.valueTextHeight / 2f;
                for (int i = 0, size = items.size(); i < size; i++) {
                    String text = items.get(i).yOffset + this.suffixString;
                    float x = lowPoints.get(i).x;

                    canvas.drawText(text, x, y, this.textPaint);
                }
            }
            canvas.restore();
        }
        {
            canvas.save();
            // Tints columns whose item is expanded, skipping the selected column, which already
            // has its own tint.
            for (int i = 0, size = items.size() - 1; i < size; i++) {

                if (i != this.selectedIndex && items.get(i).expanded) {
                    canvas.drawRect(
                            (float) (columnWidth * i),
                            0f,
                            (float) (columnWidth * (i + 1)),
                            (float) getHeight(),
                            highlightPaint);
                }
            }
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is forced to contentWidth whatever the parent allows, so every column fits and
        // a scrolling parent can pan across them. The computeScale call here still sees the
        // previous height; onSizeChanged runs it again once the new size is known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置测量尺寸，使宽度能容纳所有子项
        setMeasuredDimension(contentWidth, getMeasuredHeight());
        computeScale();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getContext();
        // Recomputes the column metrics and contentWidth, then recomputes the scale for the new
        // height.
        updateLayoutMetrics();
        this.computeScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Integer ia = event == null ? null : event.getAction();
        if(ia == null){
            return super.onTouchEvent(event);
        }
        if(ia == MotionEvent.ACTION_DOWN){
            this.touchDownPoint.x = event.getX();
            this.touchDownPoint.y = event.getY();
            this.pressTime = SystemClock.elapsedRealtime();

        }else if(ia == MotionEvent.ACTION_UP){
            // A tap is a release within 1000 ms of the press and within 20 px of where the press
            // began.
            if (SystemClock.elapsedRealtime() - this.pressTime < 1000) {
                float dx = this.touchDownPoint.x - event.getX();
                float dy = this.touchDownPoint.y - event.getY();
                if ((float)Math.sqrt(dx * dx + dy * dy) < 20.0f) {
                    // The column comes from the press x by integer division. Example: x = 500 with
                    // columnWidth 216 gives column 2.
                    this.selectedIndex = (int) this.touchDownPoint.x / this.columnWidth;
                    // Both runnables run on the UI thread in the order they are posted, so the
                    // redraw is queued before the callback.
                    post(() -> invalidateView(this));

                    post(() -> notifyDataSelected(this));
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public final void setOnDataSelectedCallback(Function1<? super Integer, Unit> callback) {
        this.dataSelectedCallback = callback;
    }

    public final void setSuffixString(String suffixString) {
        this.suffixString = suffixString;
    }

    /** Converts dp and sp values to pixels. */
    public static final class DimenHelper {

        public DimenHelper(DefaultConstructorMarker marker) {
        }

        /**
         * Unit 1 is TypedValue.COMPLEX_UNIT_DIP and unit 2 is COMPLEX_UNIT_SP; both scale by the
         * display metrics of the context. dpToPxInt truncates the result toward zero.
         */
        public final int dpToPxInt(Context context, float dp) {
            return (int)TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
        }

        public final float dpToPx(Context context, float dp) {
            return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
        }

        public final float spToPx(Context context, float sp) {
            return TypedValue.applyDimension(2, sp, context.getResources().getDisplayMetrics());
        }
    }

}
