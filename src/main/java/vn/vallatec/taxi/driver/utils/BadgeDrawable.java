/*
 * Draws a red circle with a white bold count inside the top-right corner of its bounds. setCount
 * stores the text, decides whether anything is drawn and calls invalidateSelf so the host redraws.
 * draw returns early while the count is zero or less.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class BadgeDrawable extends Drawable {
    private Paint mBadgePaint;
    private Paint mTextPaint;
    private Rect mTxtRect = new Rect();
    private String mCount = "";
    private boolean mWillDraw = false;

    public BadgeDrawable(Context context) {
        // Text size is the value VindotcomUtils.dp2px returns for 10.
        float mTextSize = VindotcomUtils.dp2px(context, 10f);
        mBadgePaint = new Paint();
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The radius is a quarter of the shorter side, less half a pixel. For 48x48 bounds it is
        // (24 - 1) / 2 = 11.5, centerY is 12.5 and centerX is 48 - 11.5 - 1 = 35.5, leaving a
        // one-pixel gap from the top and right edges.
        float radius = Math.min(width, height) / 2 - 1;
        radius /= 2;
        float centerY = 1f + radius;
        float centerX = width - radius - 1;
        canvas.drawCircle(centerX, centerY, radius, mBadgePaint);
        // Measures the text so the baseline sits half the text height below the circle center,
        // which centers it vertically. Align.CENTER centers it horizontally on centerX.
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        float textY = centerY + (textHeight / 2f);
        canvas.drawText(mCount, centerX, textY, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Has no effect on badges
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Has no effect on badges
    }

    @Override
    public int getOpacity() {
        // The badge covers only part of its bounds, so the opacity is not reported as opaque.
        return PixelFormat.UNKNOWN;
    }

    public void setCount(int count) {
        mCount = Integer.toString(count);
        // The text is stored even for zero or negative counts, but those counts hide the badge
        // until a positive count arrives.
        mWillDraw = count > 0;
        this.invalidateSelf();
    }
}
