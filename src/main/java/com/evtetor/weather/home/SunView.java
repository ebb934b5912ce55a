/*
 * Draws a semicircular track with a sun bitmap that travels along it by a sweep angle in degrees.
 * onMeasure derives the bitmap size, the radius and the arc bounds from the width and padding.
 * onDraw reads those fields to paint the background drawable, the full arc, the covered part of
 * the arc, two end dots and the rotated sun. setAngle stores a new sweep and requests a redraw.
 */
package com.evtetor.weather.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.evtetor.weather.R;

import ad.loader.AdLoader2;

import app.weather.ui.XorCipher;

public final class SunView extends View {

    /**
     * Sweep in degrees from the arc's left end, used by both the progress arc and the sun's
     * rotation: 0 puts the sun at the left end, 90 at the top and 180 at the right end.
     */
    public float angle = 60;
    public Bitmap sunBitmap;
    public Drawable sunDrawable;
    /**
     * Set in onMeasure and zero until the first measure pass, as are the bitmap sizes.
     */
    public float radius;
    public float bitmapWidth;
    public float bitmapHeight;
    /**
     * Bounds of the full circle; only its upper half falls inside the measured height.
     */
    public RectF arcBounds = new RectF();
    public int primaryColor = Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{}));   // 主要颜色
    public int secondaryColor = Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})); // 次要颜色
    /**
     * Primary paints draw the whole track and the right end dot, secondary paints draw the covered
     * part and the left end dot.
     */
    public final Paint arcPaint;
    public final Paint dotPaint;
    public final Paint secondaryArcPaint;
    public final Paint secondaryDotPaint;

    public SunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(context!=null) {
            Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_sunrise_sun, null);
            if (drawable != null) {
                // The cast needs ic_sunrise_sun to resolve to a BitmapDrawable; any other drawable
                // type throws ClassCastException.
                sunBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
        }

        sunDrawable = context==null ? null : ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_sunrise, null);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        // Stroke widths are given in dp and converted to pixels by the dp helper on
        // AdLoader2.Companion.INSTANCE.
        arcPaint.setStrokeWidth(AdLoader2.Companion.INSTANCE.dp(1.5f));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(primaryColor);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(AdLoader2.Companion.INSTANCE.dp(1f));
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(primaryColor);


        secondaryArcPaint = new Paint();
        secondaryArcPaint.setAntiAlias(true);
        secondaryArcPaint.setStrokeWidth(AdLoader2.Companion.INSTANCE.dp(1.5f));
        secondaryArcPaint.setStyle(Paint.Style.STROKE);
        secondaryArcPaint.setColor(secondaryColor);

        secondaryDotPaint = new Paint();
        secondaryDotPaint.setAntiAlias(true);
        secondaryDotPaint.setStrokeWidth(AdLoader2.Companion.INSTANCE.dp(1f));
        secondaryDotPaint.setStyle(Paint.Style.STROKE);
        secondaryDotPaint.setColor(secondaryColor);
    }

    public final float getAngle() {
        return angle;
    }

    public final void setAngle(float angle) {
        this.angle = angle;
        invalidate(); // 请求重新绘制
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制太阳 Drawable
        if (sunDrawable != null) {
            // The background fills the semicircle's bounding box, from one arc end to the other
            // horizontally and from the arc top down to the circle's center line.
            int left = (int) (getPaddingStart() + bitmapWidth / 2);
            int top = (int) (getPaddingTop() + bitmapHeight / 2);
            int right = (int) (getMeasuredWidth() - getPaddingEnd() - bitmapWidth / 2);
            int bottom = (int) (getPaddingTop() + bitmapHeight / 2 + radius);
            Rect rect = new Rect(left, top, right, bottom);
            sunDrawable.setBounds(rect);
            sunDrawable.draw(canvas);
        }

        // Angles start at 180°, the left end, and run clockwise, so a 180° sweep traces the upper
        // half; the second arc overdraws the first for angle degrees.
        canvas.drawArc(arcBounds, 180, 180, false, arcPaint);
        canvas.drawArc(arcBounds, 180, angle, false, secondaryArcPaint);

        // The dots sit at the arc ends, 2.5 px above the center line, with a 5 px radius.
        canvas.drawCircle(getMeasuredWidth() - getPaddingEnd() - bitmapWidth/2, getMeasuredHeight() - getPaddingBottom() - bitmapHeight/2  - 2.5f, 5, dotPaint);
        canvas.drawCircle(getPaddingStart() + bitmapWidth/2, getMeasuredHeight() - getPaddingBottom() - bitmapHeight/2 - 2.5f, 5, secondaryDotPaint);

        // 绘制太阳
        Bitmap bitmap = sunBitmap;
        if(bitmap!=null) {
            int left = getPaddingStart();
            // With equal start and end padding, the bitmap starts centered on the arc's left end.
            // Rotating the canvas by angle about the circle's center then carries it along the arc
            // to the tip of the progress arc.
            float top = getMeasuredHeight() - getPaddingBottom() - bitmapHeight;
            float sunX = getMeasuredWidth() / 2;
            float sunY = getPaddingTop() + bitmapHeight/2 + radius;
            canvas.save();
            canvas.rotate(angle, sunX, sunY);
            canvas.drawBitmap(bitmap, left, top, arcPaint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 计算 View 的宽度和高度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int w = width - getPaddingStart() - getPaddingEnd();

        if(sunBitmap!=null) {
            w -= sunBitmap.getWidth();
            bitmapWidth = sunBitmap.getWidth();
            bitmapHeight = sunBitmap.getHeight();
        }
        // Example: width 400 with 16 px padding on each side and a 40 px wide bitmap gives w = 328
        // and a radius of 164; since w is an int, an odd w loses half a pixel.
        radius = w/2;  // 半圆的半径
        // 设置测量的宽度和高度，确保半圆上方有空白区域
        int iHeight = (int) (getPaddingBottom() + getPaddingTop() + radius + bitmapHeight);
        setMeasuredDimension(width, iHeight);

        // 设置半圆的边界，确保顶部有空白区域
        float offset = bitmapHeight / 2; // 可以根据需求调整顶部空白区域
        arcBounds.top = getPaddingTop() + offset;  // 将上边界向下移动，留出空间
        arcBounds.bottom = arcBounds.top + radius * 2;
        arcBounds.left = width / 2 - radius;
        arcBounds.right = width / 2 + radius;
    }


}
