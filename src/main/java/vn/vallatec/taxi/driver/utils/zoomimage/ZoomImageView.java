package vn.vallatec.taxi.driver.utils.zoomimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms with pinch (and double tap when enabled) and pans while zoomed. The picture
 * starts centred and shrunk to fit the view (never enlarged); scale is relative to that start.
 * With auto-centre, a picture smaller than the view stays centred and a larger one cannot be
 * dragged past its edges.
 */
public class ZoomImageView extends AppCompatImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];

    private float minScale = 1f;
    private float maxScale = 3f;
    private boolean doubleTapToZoom;
    private boolean autoCenter;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (!doubleTapToZoom) return false;
                // Zoomed in: back to the smallest scale; otherwise to the largest, around the tap.
                float scale = getScale();
                float target = scale > minScale + 0.01f ? minScale : maxScale;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    /** Allowed scale, relative to the fitted picture. */
    public void setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = Math.max(minScale, maxScale);
        resetZoom();
    }

    public void setDoubleTapToZoom(boolean doubleTapToZoom) {
        this.doubleTapToZoom = doubleTapToZoom;
    }

    public void setAutoCenter(boolean autoCenter) {
        this.autoCenter = autoCenter;
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets android:src before this class's fields exist.
        if (scaleDetector != null) updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scaleDetector != null) updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, a scrolling parent must not take the drag away.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(getScale() > minScale + 0.01f || event.getPointerCount() > 1);
        }
        return true;
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && viewW > 0 && viewH > 0) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            if (dw <= 0 || dh <= 0) {
                // No intrinsic size (e.g. a colour): stretch over the view.
                d.setBounds(0, 0, viewW, viewH);
                dw = viewW;
                dh = viewH;
            }
            float fit = Math.min(1f, Math.min((float) viewW / dw, (float) viewH / dh));
            baseMatrix.postScale(fit, fit);
            baseMatrix.postTranslate((viewW - dw * fit) / 2f, (viewH - dh * fit) / 2f);
        }
        resetZoom();
    }

    private void resetZoom() {
        zoomMatrix.reset();
        if (minScale != 1f) {
            zoomMatrix.postScale(minScale, minScale,
                    (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f,
                    (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        }
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(minScale, Math.min(maxScale, scale * factor));
        float applied = target / scale;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        applyMatrix();
    }

    private float getScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void applyMatrix() {
        if (autoCenter) keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        rect.set(0, 0, d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : d.getBounds().width(),
                d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : d.getBounds().height());
        drawMatrix.mapRect(rect);
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        zoomMatrix.postTranslate(correction(rect.left, rect.right, viewW), correction(rect.top, rect.bottom, viewH));
    }

    /** Shift that centres a side shorter than the view or closes a gap at either edge. */
    private static float correction(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) return (viewSize - size) / 2f - start;
        if (start > 0) return -start;
        if (end < viewSize) return viewSize - end;
        return 0;
    }
}
