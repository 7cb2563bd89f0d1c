package vn.vallatec.taxi.driver.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vn.vallatec.taxi.driver.R;

/**
 * Draws a divider after each child of a RecyclerView laid out by a LinearLayoutManager, and
 * reserves matching space in the item offsets.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable mDivider;

    /**
     * Current orientation. Either {@link #HORIZONTAL_LIST} or {@link #VERTICAL_LIST}.
     */
    private int mOrientation;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link LinearLayoutManager}.
     *
     * @param context   Current context, it will be used to access resources.
     * @param orientation Divider orientation. Should be {@link #HORIZONTAL_LIST} or {@link #VERTICAL_LIST}.
     */
    public DividerItemDecoration(Context context, int orientation) {
        // This styled array is recycled without being read; this constructor always uses the app's
        // default line drawable.
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider_default);
        typedArray.recycle();
        setOrientation(orientation);
    }

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link LinearLayoutManager}.
     *
     * @param context          Current context, it will be used to access resources.
     * @param orientation        Divider orientation. Should be {@link #HORIZONTAL_LIST} or {@link #VERTICAL_LIST}.
     * @param allowSystemDivider True to use the system divider
     */
    public DividerItemDecoration(Context context, int orientation, boolean allowSystemDivider) {
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        // Index 0 is the only entry in ATTRS, the theme's listDivider.
        if (allowSystemDivider)
            mDivider = typedArray.getDrawable(0);
        else
            mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider_default);
        typedArray.recycle();
        setOrientation(orientation);
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link #HORIZONTAL_LIST} or {@link #VERTICAL_LIST}
     */
    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws and
        // leaves the current orientation unchanged.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // setOrientation restricts the value, so any value other than VERTICAL_LIST here is
        // HORIZONTAL_LIST.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Children with a layout height of exactly 0 get no divider.
            if (params.height != 0) {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                // The extra pixel matches the +1 reserved in getItemOffsets. For example, with an
                // intrinsic height of 1 and top at 200, the bounds are 200..202, which fills the 2
                // px offset.
                mDivider.setBounds(left, top, right, bottom + 1);
                mDivider.draw(c);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // Space is reserved below every item, including the last one.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight()+1);
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
