/*
 * Search field with a tappable clear icon in a left or right compound-drawable slot, plus a
 * delayed query callback. It registers itself as its own touch, focus and text listener, and its
 * public setters only store outside listeners that it forwards to. The icon shows only while the
 * field is focused and holds text. While focused, each change restarts a 500 ms main-thread timer,
 * so listener.onTextChanged gets just the last query of a burst.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class SearchPlaceEditText extends AppCompatEditText implements
        View.OnTouchListener, View.OnFocusChangeListener, TextWatcherAdapter.TextWatcherListener {

    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 500;
    /**
     * Lets removeMessages cancel the pending query.
     */
    private static final int MESSAGE_TEXT_CHANGED = 100;

    /**
     * With null, getDisplayedDrawable reports nothing and setClearIconVisible changes no slot.
     */
    private ClearableEditText.Location loc = ClearableEditText.Location.RIGHT;
    /**
     * Kept here while removed from the slot so it can be put back.
     */
    private Drawable iconDrawable;
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusChangeListener;
    private ClearableEditText.Listener listener;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                String query = (String) msg.obj;
                listener.onTextChanged(query);
            }
        }
    };

    public SearchPlaceEditText(Context context) {
        super(context);
        init();
    }

    public SearchPlaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchPlaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private Drawable getDisplayedDrawable() {
        return (loc != null) ? getCompoundDrawables()[loc.drawableIndex] : null;
    }

    /**
     * Registered through super so the overrides don't store this view as the outside listener;
     * initIcon first captures any XML drawable in the icon slot, and only then is it hidden.
     */
    private void init() {
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);

        addTextChangedListener(new TextWatcherAdapter(this, this));
        initIcon();
        setClearIconVisible(false);
    }

    private void initIcon() {
        iconDrawable = null;
        if (loc != null) {
            iconDrawable = getCompoundDrawables()[loc.drawableIndex];
        }
        if (iconDrawable == null) {
            iconDrawable = getResources().getDrawable(R.drawable.ic_alert_close);
        }
        // Bounds are set to the intrinsic size because setCompoundDrawables draws with them; the
        // minimum height then fits the icon plus vertical padding.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        int height = getPaddingTop() + iconDrawable.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < height) {
            setMinimumHeight(height);
        }
    }

    /**
     * Reports whether anything but digits and whitespace remains: "12 34" gives false, "12 A"
     * gives true.
     */
    private static boolean isCheckAddress(String address) {
        String tempAddress = address.replaceAll("\\d|\\s", "");
        return tempAddress.length() > 0;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus hides the icon; the outside listener is called afterwards.
        boolean visible = hasFocus && !StringUtils.isEmpty(getText().toString());
        setClearIconVisible(visible);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public void onTextChanged(EditText edittext, String query) {
        if (isFocused()) {
            setClearIconVisible(!StringUtils.isEmpty(query));
            // Typing "a", "ab", "abc" less than 500 ms apart delivers only "abc", 500 ms after the
            // last key.
            mHandler.removeMessages(MESSAGE_TEXT_CHANGED);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, query), DEFAULT_AUTOCOMPLETE_DELAY);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if ((getDisplayedDrawable() != null)) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // With RIGHT, width 400, paddingRight 20 and a 48 px icon, the hit area is x from 332
            // to 400 over the full height.
            int left = (loc == ClearableEditText.Location.LEFT) ? 0 : getWidth() - getPaddingRight() - iconDrawable.getIntrinsicWidth();
            int right = (loc == ClearableEditText.Location.LEFT) ? getPaddingLeft() + iconDrawable.getIntrinsicWidth() : getWidth();

            boolean tappedX = (x >= left) && (x <= right) && (y >= 0) && (y <= (getBottom() - getTop()));
            if (tappedX) {
                // Every event in the area is consumed, but the text clears only on release.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
                return true;
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(view, event);
        } else {
            return false;
        }
    }

    /**
     * Acts only when the slot's state differs; writes through super because the override's
     * initIcon would replace a hidden iconDrawable with the default.
     */
    public void setClearIconVisible(boolean visible) {

        Drawable[] drawables = getCompoundDrawables();
        boolean wasVisible = (getDisplayedDrawable() != null);
        if (visible != wasVisible) {

            Drawable x = visible ? iconDrawable : null;

            super.setCompoundDrawables(
                    (loc == ClearableEditText.Location.LEFT) ? x : drawables[0],
                    drawables[1],
                    (loc != ClearableEditText.Location.RIGHT) ? drawables[2] : x,
                    drawables[3]);
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        initIcon();
    }

    public void setIconLocation(ClearableEditText.Location loc) {
        this.loc = loc;
        initIcon();
    }

    public void setListener(ClearableEditText.Listener l){
        this.listener=l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }

}
