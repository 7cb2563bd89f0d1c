/*
 * Reports the start and end of each touch gesture on its child views to an optional listener, then
 * dispatches the event as usual, so the map still receives every event.
 */
package vn.vallatec.taxi.driver.widget.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps the map view to see finger down/up before the map handles them; the events go on to the
 * map unchanged.
 */
public class TouchableWrapper extends FrameLayout {

    public interface OnTouchListener {
        void onTouch();

        void onRelease();
    }

    private OnTouchListener listener;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public void setTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (listener != null) {
            // getActionMasked drops the pointer index, and extra fingers arrive as pointer
            // actions, so only the first finger down and the last finger up are reported.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                // A cancel also ends the touch, such as when a parent takes over the gesture.
                case MotionEvent.ACTION_CANCEL:
                    listener.onRelease();
                    break;
                default:
            }
        }
        // The wrapped view's result is returned as is, so whether the touch is handled is
        // unchanged.
        return super.dispatchTouchEvent(event);
    }
}
