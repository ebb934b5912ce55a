/*
 * Draws a vertical temperature scale: a rounded background over the whole view, a pill-shaped
 * track filled with a vertical colour gradient, and a small marker for the current temperature.
 * onDraw maps the range maxTemp to minTemp onto the full measured height, from top to bottom. It
 * picks the run of the level and colour tables that covers that range. It then fills the track
 * between the positions of upperTemp and lowerTemp and passes the track's clamped top and bottom
 * to drawTempBar. onMeasure sets cornerRadius from the width before drawing, and setCurTemp asks
 * for a redraw.
 */
package com.evtetor.weather.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.evtetor.weather.R;

import lib.ui.view.util.DisplayUtils;

import app.support.KeyBuilder;
import app.weather.ui.XorCipher;

import java.util.List;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class TempratureView extends View {
    /**
     * Half the marker's height; it starts at 6dp until onMeasure replaces it with half the width
     * minus margin.
     */
    public int cornerRadius;
    /**
     * Inset of 1dp between the view edges or track ends and the marker.
     */
    public int margin;
    public final Paint paint;
    public final Path path;
    /**
     * Ten colours, each paired with the tempLevels entry at the same index; onDraw copies a
     * contiguous run of them into the gradient.
     */
    public final List<Integer> gradientColors;
    /**
     * Temperature stops in descending order; both search loops in onDraw rely on that order.
     */
    public final List<Double> tempLevels;
    /**
     * Current temperature for the marker; null means no marker is drawn.
     */
    public Double curTemp;
    /**
     * maxTemp and minTemp form the range mapped onto the full view height; equal values stop
     * onDraw after the background.
     */
    public double maxTemp;
    public double minTemp;
    public Drawable backgroundDrawable;
    public Drawable barDrawable;
    /**
     * upperTemp and lowerTemp bound the coloured track and the marker's travel inside the full
     * range.
     */
    public double upperTemp;
    public double lowerTemp;

    public TempratureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.path = new Path();
        this.gradientColors = CollectionsKt.listOf(new Integer[]{Color.parseColor(XorCipher.xorDecode(new byte[]{},
                new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{}))});
        this.tempLevels = CollectionsKt.listOf(new Double[]{55.0D, 40.0D, 30.0D, 20.0D, 10.0D, 0.0D, -10.0D, -20.0D, -30.0D, -40.0D});
        Resources resources = context.getResources();
        this.backgroundDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_e6ebf0_r_max, null);
        resources = context.getResources();
        this.barDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_ffffff_r12, null);
        this.cornerRadius = DisplayUtils.Companion.instance.dpToPx(6.0F);
        this.margin = DisplayUtils.Companion.instance.dpToPx(1.0F);
        // Single paint for the track; onDraw replaces its shader on every pass.
        Paint barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(DisplayUtils.Companion.instance.dpToPx(1.5F));
        barPaint.setStyle(Paint.Style.FILL);
        this.paint = barPaint;
    }

    /**
     * Places the marker, a strip 2 × cornerRadius tall spanning the width minus both margins,
     * inside the track between top and bottom. At or below lowerTemp it sits at the bottom, and at
     * or above upperTemp at the top. Between the two it takes a linear position.
     */
    public final void drawTempBar(float bottom, float top, Canvas canvas) {
        Double temp = this.curTemp;
        if (temp != null) {
            // Default position, kept when curTemp is at or above upperTemp.
            float barTop = this.margin + top;
            if (temp <= this.lowerTemp) {
                barTop = bottom - this.margin - this.cornerRadius * 2;
            } else {
                double value = this.curTemp;
                double upper = this.upperTemp;
                if (!(value >= upper)) {
                    // Map the current temperature linearly between upperTemp (top) and lowerTemp (bottom)
                    double scale = (bottom - top - this.cornerRadius * 2 - this.margin * 2) / (upper - this.lowerTemp);
                    // Example: top 0, bottom 200, cornerRadius 10, margin 1, upper 30, lower 10
                    // give scale 178 / 20 = 8.9; curTemp 20 then gives 10 × 8.9 + 0 − 10 = 79.
                    barTop = (float) (Math.abs(this.curTemp - this.upperTemp) * scale) + top - this.cornerRadius;
                    float minTop = top + this.margin;
                    // Stops the marker from rising above the track's top inset.
                    if (barTop < minTop) {
                        barTop = minTop;
                    }
                }
            }

            // Height is fixed at twice cornerRadius; the cap at the bottom inset can shorten the
            // marker on a short track.
            float barBottom = this.cornerRadius * 2 + barTop;
            float maxBottom = bottom - this.margin;
            if (barBottom > maxBottom) {
                barBottom = maxBottom;
            }

            // barDrawable may be null; then no marker is drawn.
            Drawable bar = this.barDrawable;
            if (bar != null) {
                bar.setBounds(this.margin, (int) barTop, this.getMeasuredWidth() - this.margin, (int) barBottom);
                bar.draw(canvas);
            }
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable background = this.backgroundDrawable;
        int startIndex = 0;
        if (background != null) {
            // Background is drawn on every pass, even when the range is empty.
            background.setBounds(new Rect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight()));
            background.draw(canvas);
        }

        // Equal values would make the pixels-per-degree scale below divide by zero.
        if (this.maxTemp == this.minTemp) {
            return;
        }

        int[] colors;
        double scale;
        double gradientStart;
        double gradientEnd;
        try {
            // Index of the first level that is not below maxTemp (levels are in descending order)
            int size = this.tempLevels.size();
            int maxIndex = -1;
            // Example: maxTemp 35 passes 55 and 40 and stops at 30, which is below it, so index 1
            // (40) is picked and the start level is at or above maxTemp.
            for (int index = 0; index < size; index++) {
                double level = this.tempLevels.get(index);
                if (level == this.maxTemp) {
                    maxIndex = index;
                    break;
                }
                if (level < this.maxTemp) {
                    maxIndex = index - 1;
                    break;
                }
            }

            // Index of the first level at or below minTemp
            int endIndex = -1;
            int levelCount = this.tempLevels.size();
            // Example: minTemp 5 first matches at 0, index 5.
            for (int index = 0; index < levelCount; index++) {
                if (this.tempLevels.get(index) <= this.minTemp) {
                    endIndex = index;
                    break;
                }
            }

            // A maxTemp above 55 or below -40 leaves maxIndex at -1, so the start stays at index
            // 0; a minTemp below -40 finds no end, so the last level is used.
            if (maxIndex >= 0) {
                startIndex = maxIndex;
            }
            if (endIndex < 0) {
                endIndex = this.tempLevels.size() - 1;
            }

            double startLevel = this.tempLevels.get(startIndex);
            double endLevel = this.tempLevels.get(endIndex);
            // Continuing the example, indices 1 to 5 give five colours, for levels 40 down to 0.
            colors = new int[Math.abs(endIndex - startIndex + 1)];
            if (startIndex <= endIndex) {
                for (int index = startIndex; index <= endIndex; index++) {
                    colors[index - startIndex] = this.gradientColors.get(index);
                }
            }

            // Pixels per degree; for example, a height of 300 over 35 − 5 gives 10.
            scale = this.getMeasuredHeight() / (this.maxTemp - this.minTemp);
            // The gradient begins above the view by the gap between startLevel and maxTemp, −(40 −
            // 35) × 10 = −50, so each colour lands near its level's height;
            // KeyBuilder.scaledOffset gives the end from minTemp, endLevel, scale and height.
            gradientStart = -(startLevel - this.maxTemp) * scale;
            double height = this.getMeasuredHeight();
            gradientEnd = KeyBuilder.scaledOffset(this.minTemp, endLevel, scale, height);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
            return;
        }

        try {
            // With the example scale, upper 30 and lower 10 give top (35 − 30) × 10 = 50 and
            // bottom 300 − 50 = 250, and both are then clamped into the view.
            float top = (float) ((this.maxTemp - this.upperTemp) * scale);
            float bottom = (float) (this.getMeasuredHeight() - (this.lowerTemp - this.minTemp) * scale);
            if (top < 0.0F) {
                top = 0.0F;
            }
            if (bottom > this.getMeasuredHeight()) {
                bottom = this.getMeasuredHeight();
            }

            float divisor = 2;
            // Gradient runs down the centre line; null positions spread the colours evenly, and
            // CLAMP extends the end colours past gradientStart and gradientEnd.
            LinearGradient gradient = new LinearGradient(this.getMeasuredWidth() / divisor, (float) gradientStart,
                    this.getMeasuredWidth() / divisor, (float) gradientEnd, colors, null, Shader.TileMode.CLAMP);
            this.paint.setShader(gradient);
            this.path.reset();
            RectF rect = new RectF(0.0F, top, this.getMeasuredWidth(), bottom);
            // A radius of half the width makes the track ends fully round.
            this.path.addRoundRect(rect, this.getMeasuredWidth() / divisor, this.getMeasuredWidth() / divisor, Path.Direction.CW);
            canvas.drawPath(this.path, this.paint);
            // Marker is drawn last so it lies over the track, using the clamped track bounds.
            this.drawTempBar(bottom, top, canvas);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 2 × cornerRadius becomes the width minus both margins, so the marker is as tall as it is
        // wide; an odd width loses a pixel to integer division.
        this.cornerRadius = this.getMeasuredWidth() / 2 - this.margin;
    }

    /**
     * Stores the value only when it differs, comparing numerically and treating two nulls as
     * equal, but invalidates every time, so a redraw happens even when nothing changed.
     */
    public final void setCurTemp(Double temp) {
        Double previous = this.curTemp;
        boolean same;
        if (temp == null) {
            same = previous == null;
        } else if (previous == null) {
            same = false;
        } else {
            same = temp.doubleValue() == previous.doubleValue();
        }

        if (!same) {
            this.curTemp = temp;
        }

        this.invalidate();
    }
}
