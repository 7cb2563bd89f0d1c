/*
 * Image view whose height always follows its width at 16:9; the height measure spec is ignored
 * once the normal pass has fixed a width.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RectangleImageView extends AppCompatImageView {
    public RectangleImageView(Context context) {
        super(context);
    }


    public RectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RectangleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mult = 9;
        int div = 16;
        int width = getMeasuredWidth();
        // Multiplying before dividing keeps precision: a 1000 px width gives 9000 / 16 = 562 px,
        // truncated.
        int height = width*mult/div;

        setMeasuredDimension(width, height);
    }
}
