/*
 * Button kept square: after the normal measure pass its height is set to its measured width, so
 * the height spec has no effect.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SquareButton extends Button {
    public SquareButton(Context context) {
        super(context);
    }


    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SquareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();

        // A button measured 180 px wide ends up 180 × 180.
        setMeasuredDimension(width, width);
    }
}
