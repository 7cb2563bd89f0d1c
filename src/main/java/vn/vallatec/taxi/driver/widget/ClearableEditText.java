package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Edittext with a clear view in compound drawable, that appears when the user
 * starts typing something, and pressing on it clears all the text.
 *
 */
public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener,
		TextWatcherAdapter.TextWatcherListener {

	/**
	 * didClearText is called only from onTouch, when a touch in the cross area ends with
	 * ACTION_UP, and after the text has already been set to empty.
	 */
	public interface Listener {

		void didClearText();

		void onTextChanged(String text);
	}

	/**
	 * Enumeration for crossbutton location (left or right of text inside edittext).
	 */
	public enum Location {
		/**
		 * drawableIndex is the slot in the getCompoundDrawables array (0 left, 2 right). The top
		 * and bottom slots are never used for the cross.
		 */
		LEFT(0), RIGHT(2);

		public final int drawableIndex;

		Location(final int drawableIndex) {
			this.drawableIndex = drawableIndex;
		}
	}

	private Drawable clearIcon; // Drawable to use as the cross button.
	private Listener listener; // Callback for cross press events.
	private Location loc = Location.RIGHT; // Cross button location (left or right of text inside edittext).
	private OnFocusChangeListener focusChangeListener; // "External" onFocusChangeListener, set via
	// setOnFocusChangeListener.
	private OnTouchListener touchListener; // "External" onTouchListener, set via
	// setOnTouchListener.

	/* Implement a suite of constructors corresponding to those of EditText. */
	public ClearableEditText(final Context context) {
		super(context);
		// Field initializers such as loc = RIGHT run only after super() returns. If the superclass
		// constructor calls setCompoundDrawables, that first initIcon runs with loc null, so init
		// re-reads the icon here with the real location.
		ClearableEditText.this.init();
	}

	public ClearableEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		ClearableEditText.this.init();
	}

	public ClearableEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ClearableEditText.this.init();
	}

	/**
	 * The Drawable that is presently used as the cross icon. <code>null</code> is returned when none is displayed (e.g.
	 * when the field is empty, and the cross icon is not enabled).
	 *
	 * @return The drawable used as the left/right compound drawable
	 */
	private Drawable getDisplayedDrawable() {
		/*
		 * Note: {@code compoundDrawables} retured by {@code getCompoundDrawables} is the same as in
		 * {@code setCompoundDrawables}. Namely: 0: left 1: top 2: right 3: bottom
		 */
		return ClearableEditText.this.loc != null ? ClearableEditText.this.getCompoundDrawables()[ClearableEditText
				.this.loc.drawableIndex] : null;
	}

	/**
	 * Implementation common utility method. Invoked from constructors.
	 */
	private void init() {
		// Use a special touch listener on the widget
		super.setOnTouchListener(this);

		// Use a special focus listener on the widget
		super.setOnFocusChangeListener(this);

		// Use a special text change listener.
		this.addTextChangedListener(new TextWatcherAdapter(this, this));

		// Save the drawable. Use the drawable reference of the appropriate
		// compound property - is a reference available.
		this.initIcon();

		// Start with the X icon hidden.
		this.setClearIconVisible(false);

	}

	/**
	 * Prepares library internal state, including the drawable for the cross icon.
	 */
	private void initIcon() {
		// In the .xml layout, the developer can add cross drawables to any or
		// all of the compound drawable positions around the edittext.
		// Here, we inspect the one in the position passed in ([left|right]) so
		// that we can reuse it as our own cross drawable. If there isn't one,
		// we use a stock android icon.

		this.clearIcon = null;

		// Grab the reference, in the appropriate location, if available.
		if (this.loc != null) {
			// A drawable placed in this slot by the layout becomes the cross icon.
			this.clearIcon = this.getCompoundDrawables()[this.loc.drawableIndex];
		}

		// If there wasn't one provided by the developer in the .xml,
		// go with a standard one.
		if (this.clearIcon == null) {
			this.clearIcon = this.getResources().getDrawable(android.R.drawable.presence_offline);
		}

		// setClearIconVisible uses setCompoundDrawables, which draws with the current bounds, so
		// bounds must be set here or the icon has zero size.
		this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());

		// The view must be tall enough to hold the icon inside its padding. For example, 8 top +
		// 24 icon + 8 bottom gives a 40 px minimum.
		final int minHeight = this.getPaddingTop() + this.clearIcon.getIntrinsicHeight() + this.getPaddingBottom();

		if (this.getSuggestedMinimumHeight() < minHeight) {
			this.setMinimumHeight(minHeight);
		}

	}

	/**
	 * The icon shows only while the field has focus and is not empty. The external listener is
	 * called after the icon is updated.
	 */
	@Override
	public void onFocusChange(final View view, final boolean hasFocus) {
		// Show the clear icon only while focused with text; hide it when focus is lost.
		this.setClearIconVisible(hasFocus ? !StringUtils.isEmpty(this.getText().toString()) : false);

		// "Do-as-thou-wouldst" implementation of a user-set onFocusChangeListener.
		if (this.focusChangeListener != null) {
			this.focusChangeListener.onFocusChange(view, hasFocus);
		}

	}

	@Override
	public void onTextChanged(final EditText editText, final String text) {
		// Text set while unfocused, for example from code, does not show the icon.
		if (this.isFocused()) {

			// Make the clear drawable icon visible if the text field is not empty.
			// Set to be invisible if the text field is empty.
			this.setClearIconVisible(!StringUtils.isEmpty(text));
		}
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		boolean tappedX = false;

		if (this.getDisplayedDrawable() != null) {
			final int x = (int) motionEvent.getX();
			final int y = (int) motionEvent.getY();

			// For RIGHT, the hit area runs from the icon's left edge to the view's right edge,
			// including the right padding. For example, width 300, padding 10 and icon 24 gives x
			// in [266, 300]. For LEFT it runs from 0 to paddingLeft + icon width. The full view
			// height counts.
			final int left = (this.loc == Location.LEFT) ? 0 : this.getWidth() - this.getPaddingRight()
					- this.clearIcon.getIntrinsicWidth();
			final int right = (this.loc == Location.LEFT) ? this.getPaddingLeft() + this.clearIcon.getIntrinsicWidth()
					: this.getWidth();

			// Check for the cross press event.
			tappedX = x >= left && x <= right && y >= 0 && y <= this.getBottom() - this.getTop();
		}

		// Check for the event requirements
		if (tappedX) {
			// Every event in the cross area is consumed, so the external listener never sees it.
			// The text is cleared only on ACTION_UP.
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				this.setText("");
				if (this.listener != null) {
					this.listener.didClearText();
				}
			}
			return true;
		} else if (this.touchListener != null) { // "Do-as-thou-wouldst" implementation of a user-set onTouchListener.
			return this.touchListener.onTouch(view, motionEvent);
		} else {
			return false;
		}

	}

	/**
	 * Specifies whether the drawable should be shown or removed, as appropriate.
	 *
	 * @param visible
	 *            {@code true} to show the icon - {@code false} otherwise.
	 */
	public void setClearIconVisible(final boolean visible) {
		/*
		 * Note: view.setCompoundDrawables(x,y,z,w) is used instead of view.setCompoundDrawablesWithIntrinsicBounds(x,y,z,w)
		 * in order to preserve original non-custom leading/trailing drawables set (ex. via layout XML layout), so that
		 * they dont get overridden/removed as the user types. The {@code Drawable.setBounds} code in {@code initIcon()},
		 * {@code setIconLocation(location)} ensure the clearIcon does not get drawn with 0 width/height.
		 */
		final Drawable[] compoundDrawables = this.getCompoundDrawables();

		// Check to see if the visibility of the icon is changed or not.
		if (visible != (this.getDisplayedDrawable() != null)) {
			// Only a change in shown state touches the drawables. The current state is read from
			// the slot at loc.
			final Drawable inDrawable = visible ? this.clearIcon : null;
			// super is called to bypass this class's override, which would rerun initIcon and take
			// the cross from the slot. When hiding, that slot is null and would be replaced by the
			// stock icon.
			super.setCompoundDrawables(this.loc == Location.LEFT ? inDrawable : compoundDrawables[0], compoundDrawables[1], this.loc != Location.RIGHT ? compoundDrawables[2]
					: inDrawable, compoundDrawables[3]);
		} // else => the visibility of the cross drawable image remains unchange, no ui change needs to perform
	}

	@Override
	public void setCompoundDrawables(final Drawable drawableLeft, final Drawable drawableTop,
			final Drawable drawableRight, final Drawable drawableBottom) {
		// Any external call replaces the cross with whatever is now in the loc slot. A null slot
		// falls back to the stock icon.
		super.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);

		// When any of the compound drawables is changed, initIcon() picks up
		// the drawable at the icon location as the new cross icon.
		this.initIcon();
	}

	/**
	 * This only re-reads the icon; the compound drawables stay as they are until
	 * setClearIconVisible runs. With null, getDisplayedDrawable returns null and
	 * setClearIconVisible changes no slot, so the cross never shows.
	 */
	public void setIconLocation(final Location location) {
		this.loc = location;

		this.initIcon();
	}

	public void setListener(final Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnFocusChangeListener(final OnFocusChangeListener onFocusChangeListener) {
		// The listener is stored, not registered, because this view is itself the registered focus
		// listener. onFocusChange forwards to it.
		this.focusChangeListener = onFocusChangeListener;
	}

	/**
	 * Stores the user-set listener instead of registering it, because this view is its own touch listener;
	 * the stored listener is called from {@link #onTouch} when the cross icon was not touched.
	 *
	 * @param onTouchListener
	 *            a callback to call when a touch event has occurred.
	 */
	@Override
	public void setOnTouchListener(final OnTouchListener onTouchListener) {
		this.touchListener = onTouchListener;
	}
}
