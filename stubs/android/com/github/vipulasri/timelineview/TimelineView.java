// Stand-in for vipulasri Timeline-View (com.github.vipulasri.timelineview): no package registry
// serves it (com.github.vipulasri:timelineview is not listed). Only the members the revenue history
// detail list calls are here.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One step of a vertical timeline: a marker centred in the view, a start line from the top edge
 * to the marker and an end line from the marker to the bottom edge. The first item of a list has
 * no start line, the last no end line, a single item neither (see getTimeLineViewType).
 */
public class TimelineView extends View {
    /** Line types: both lines, first item, last item, single item. */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_BEGIN = 1;
    private static final int TYPE_END = 2;
    private static final int TYPE_ONLY_ONE = 3;

    /** Line styles. */
    private static final int STYLE_DASHED = 1;

    private Drawable marker;
    private int markerSize;
    private int startLineColor = Color.GRAY;
    private int endLineColor = Color.GRAY;
    private boolean showStartLine = true;
    private boolean showEndLine = true;
    private int lineWidth;
    private int lineStyle;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerSize = dp(20);
        lineWidth = dp(2);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The line type of the item at position in a list of totalSize items.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return TYPE_ONLY_ONE;
        } else if (position == 0) {
            return TYPE_BEGIN;
        } else if (position == totalSize - 1) {
            return TYPE_END;
        }
        return TYPE_NORMAL;
    }

    /** Shows or hides the lines for the given line type. */
    public void initLine(int viewType) {
        showStartLine = viewType != TYPE_BEGIN && viewType != TYPE_ONLY_ONE;
        showEndLine = viewType != TYPE_END && viewType != TYPE_ONLY_ONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    /** In pixels. */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** 0 solid, 1 dashed. */
    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        this.startLineColor = color;
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        this.endLineColor = color;
        initLine(viewType);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        int size = Math.max(0, Math.min(markerSize, Math.min(width, height)));
        int cx = left + width / 2;
        int cy = top + height / 2;
        int markerTop = cy - size / 2;
        int markerBottom = markerTop + size;

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setPathEffect(lineStyle == STYLE_DASHED
                ? new DashPathEffect(new float[]{dp(8), dp(4)}, 0) : null);
        if (showStartLine) {
            drawLine(canvas, startLineColor, cx, top, markerTop);
        }
        if (showEndLine) {
            drawLine(canvas, endLineColor, cx, markerBottom, top + height);
        }
        if (marker != null) {
            marker.setBounds(cx - size / 2, markerTop, cx - size / 2 + size, markerBottom);
            marker.draw(canvas);
        }
    }

    private void drawLine(Canvas canvas, int color, float x, float fromY, float toY) {
        if (toY <= fromY) {
            return;
        }
        linePaint.setColor(color);
        path.reset();
        path.moveTo(x, fromY);
        path.lineTo(x, toY);
        canvas.drawPath(path, linePaint);
    }
}
