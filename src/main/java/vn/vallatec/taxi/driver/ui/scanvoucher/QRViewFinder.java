/*
 * Draws a scanning overlay over a camera preview: a shaded mask around a central framing
 * rectangle, four rounded corner brackets on that rectangle, and a horizontal laser line whose
 * opacity pulses. The framing rectangle is computed in updateFramingRect whenever the view is
 * resized and stored in mFramingRect. Each draw method reads that rectangle back through
 * getFramingRect. onDraw paints nothing until the first size change has set it. drawLaser
 * schedules the next redraw itself, so the pulse keeps animating without any outside trigger.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import me.dm7.barcodescanner.core.DisplayUtils;

import vn.vallatec.taxi.driver.R;

public class QRViewFinder extends View {
    /**
     * Laser opacities stepped through one per frame. The eight entries rise to fully opaque and
     * fall back, so at the 80 ms redraw delay one full pulse takes 640 ms.
     */
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Length in pixels of each arm of a corner bracket, measured from the rectangle's corner along
     * each edge.
     */
    public int cornerLength = 70;
    /**
     * Index into SCANNER_ALPHA for the next frame. It wraps in drawLaser so it always stays in
     * range.
     */
    private int scannerAlpha;
    public Paint laserPaint;
    public Paint maskPaint;
    public Paint borderPaint;
    private final int mDefaultLaserColor = getResources().getColor(R.color.white);
    private final int mDefaultMaskColor = getResources().getColor(R.color.transparent);
    private final int mDefaultBorderColor = getResources().getColor(R.color.white);
    /**
     * Selects the framing rectangle shape in updateFramingRect: equal sides when true, otherwise a
     * wider rectangle. It is read only when the rectangle is recomputed.
     */
    public boolean square = true;
    /**
     * Null until the first onSizeChanged, and onDraw checks for this.
     */
    private Rect mFramingRect;


    public QRViewFinder(Context context) {
        super(context);
        init();
    }

    public QRViewFinder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the three paints once per instance, from both constructors. The border is a 5 px
     * anti-aliased stroke whose joins are rounded with a 15 px radius.
     */
    private void init() {
        laserPaint = new Paint();
        laserPaint.setColor(mDefaultLaserColor);
        laserPaint.setStyle(Paint.Style.FILL);
        maskPaint = new Paint();
        maskPaint.setColor(mDefaultMaskColor);
        borderPaint = new Paint();
        borderPaint.setColor(mDefaultBorderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
        borderPaint.setAntiAlias(true);
        borderPaint.setPathEffect(new CornerPathEffect(15));
    }

    /**
     * Fills a 3 px tall bar across the vertical middle of the framing rectangle at the current
     * pulse opacity, then advances the pulse.
     */
    public void drawLaser(Canvas canvas) {
        Rect framingRect = getFramingRect();

        // Draw a pulsing "laser scanner" line through the middle to show decoding is active
        laserPaint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
        scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
        // Vertical centre of the frame. For top 622 and height 675, middle is 337 + 622 = 959, and
        // the bar spans rows 958 to 961.
        int middle = framingRect.height() / 2 + framingRect.top;
        canvas.drawRect(framingRect.left + 2, middle - 1, framingRect.right - 1, middle + 2, laserPaint);

        // Redraws only the frame plus a 10 px margin after 80 ms. This keeps the pulse animating
        // for as long as the view is drawn.
        postInvalidateDelayed(80, framingRect.left - 10, framingRect.top - 10, framingRect.right + 10, framingRect.bottom + 10);
    }

    /**
     * Draws an L-shaped bracket of cornerLength at each of the four frame corners. Each bracket is
     * appended to the same path, and the path is stroked after each one.
     */
    public void drawViewFinderBorder(Canvas canvas) {
        Rect framingRect = getFramingRect();
        Path path = new Path();
        // Top left corner
        path.moveTo(framingRect.left, framingRect.top + cornerLength);
        path.lineTo(framingRect.left, framingRect.top);
        path.lineTo(framingRect.left + cornerLength, framingRect.top);
        canvas.drawPath(path, borderPaint);

        // Top right corner
        path.moveTo(framingRect.right, framingRect.top + cornerLength);
        path.lineTo(framingRect.right, framingRect.top);
        path.lineTo(framingRect.right - cornerLength, framingRect.top);
        canvas.drawPath(path, borderPaint);

        // Bottom right corner
        path.moveTo(framingRect.right, framingRect.bottom - cornerLength);
        path.lineTo(framingRect.right, framingRect.bottom);
        path.lineTo(framingRect.right - cornerLength, framingRect.bottom);
        canvas.drawPath(path, borderPaint);

        // Bottom left corner
        path.moveTo(framingRect.left, framingRect.bottom - cornerLength);
        path.lineTo(framingRect.left, framingRect.bottom);
        path.lineTo(framingRect.left + cornerLength, framingRect.bottom);
        canvas.drawPath(path, borderPaint);
    }

    /**
     * Covers everything outside the framing rectangle with maskPaint using four bands: full-width
     * above, left and right strips level with the frame, and full-width below.
     */
    public void drawViewFinderMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect framingRect = getFramingRect();

        canvas.drawRect(0, 0, width, framingRect.top, maskPaint);
        // The +1 on the bottom and right edges keeps the side strips and the lower band from
        // overlapping the frame's own edge row and column.
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, maskPaint);
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, maskPaint);
        canvas.drawRect(0, framingRect.bottom + 1, width, height, maskPaint);

    }

    public Rect getFramingRect() {
        return mFramingRect;
    }

    /**
     * Paints the mask first, then the border, then the laser, so the laser sits on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (getFramingRect() == null) {
            return;
        }
        drawViewFinderMask(canvas);
        drawViewFinderBorder(canvas);
        drawLaser(canvas);
    }

    /**
     * Recomputes the frame on every size change. The old size values are ignored because the new
     * size is read back from getWidth and getHeight.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateFramingRect();
    }

    /**
     * Sizes the frame from the view and screen orientation, clamps it to the view, and centres it.
     * Square portrait, 1080x1920: width = height = 675, left = 202, top = 622.
     */
    public synchronized void updateFramingRect() {
        Point viewResolution = new Point(getWidth(), getHeight());
        int width;
        int height;
        int orientation = DisplayUtils.getScreenOrientation(getContext());

        // A square side is 62.5% of the view width in portrait, or 62.5% of the view height in any
        // other orientation.
        if(square) {
            if(orientation != Configuration.ORIENTATION_PORTRAIT) {
                width = (int) (getHeight() * 0.625f);
            } else {
                width = (int) (getWidth() * 0.625f);
            }
            height = width;
        } else {
            // Non-square portrait, width 1080: width 810, height 607. Otherwise, with height 1080:
            // height 675, width 945.
            if(orientation != Configuration.ORIENTATION_PORTRAIT) {
                height = (int) (getHeight() * 0.625f);
                width = (int) (height * 1.4f);
            } else {
                width = (int) (getWidth() * 0.75f);
                height = (int) (width * 0.75f);
            }
        }


        // Clamps a frame larger than the view to 50 px less than the view in that dimension.
        if(width > getWidth()) {
            width = getWidth() - 50;
        }

        if(height > getHeight()) {
            height = getHeight() - 50;
        }

        // Centres the frame. Integer division rounds an odd leftover space down, toward the left
        // or top.
        int leftOffset = (viewResolution.x - width) / 2;
        int topOffset = (viewResolution.y - height) / 2;
        mFramingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }
}
