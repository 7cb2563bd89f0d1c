package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Slide switch ("slide to accept"). After {@link #disableClick()} a plain tap no longer toggles
 * it; only dragging the thumb across does.
 */
public class MySwitch extends SwitchCompat {

    private boolean clickDisabled;

    public MySwitch(Context context) {
        super(context);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void disableClick() {
        clickDisabled = true;
    }

    /** Track and thumb in one call. */
    public void setTrackDrawable(GradientDrawable trackDrawable, Drawable thumbDrawable) {
        setTrackDrawable(trackDrawable);
        setThumbDrawable(thumbDrawable);
    }

    @Override
    public boolean performClick() {
        // A drag sets the state itself; performClick only comes from a tap, which would toggle.
        if (clickDisabled) return false;
        return super.performClick();
    }
}
