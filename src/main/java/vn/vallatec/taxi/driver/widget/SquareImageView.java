/*
 * Image view forced to a square: the standard measure pass fixes the width, then the height is
 * overwritten with that same value, ignoring the height spec.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }


    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();

        // A 240 px measured width yields a 240 × 240 view.
        setMeasuredDimension(width, width);
    }
}
