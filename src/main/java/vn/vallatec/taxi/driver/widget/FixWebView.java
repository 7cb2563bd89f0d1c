/*
 * A WebView whose four constructors each pass the incoming context through getFixedContext before
 * calling the matching WebView constructor.
 */
package vn.vallatec.taxi.driver.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixWebView extends WebView {

	public FixWebView(final Context context) {
		super(FixWebView.getFixedContext(context));
	}

	public FixWebView(final Context context, final AttributeSet attrs) {
		super(FixWebView.getFixedContext(context), attrs);
	}

	public FixWebView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(FixWebView.getFixedContext(context), attrs, defStyle);
	}

	@TargetApi(21)
	public FixWebView(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
		super(FixWebView.getFixedContext(context), attrs, defStyle, defStyleRes);
	}

	private static Context getFixedContext(final Context context) {
		// Only on API 21 and 22 is the context swapped for one created from an empty
		// Configuration; on other versions the caller's context is used unchanged.
		return (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) ? context
				.createConfigurationContext(new Configuration()) : context;
	}
}
