/*
 * A preference that lets the user pick one sound from a list of raw resources declared in XML,
 * plays each sound as it is tapped, and stores the chosen sound as an android.resource URI string.
 * The constructor reads two parallel arrays, one of resource names and one of titles. uriFromRaw
 * turns each name into the URI form that is stored in mValue and compared in getSummary and
 * onClick. onSetInitialValue loads the stored value first, and onClick then shows a single-choice
 * dialog that keeps the tapped choice as pending and saves it only on OK. One MediaPlayer field
 * holds the preview, and it is released before each new preview and when the dialog is dismissed.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class ExtraRingtonePreference extends Preference {
	/**
	 * Resource names from attribute index 1, matched by position with the titles from index 0;
	 * either array is null when its attribute is absent.
	 */
	private final CharSequence[] mExtraRingtones;
	private final CharSequence[] mExtraRingtoneTitles;
	/**
	 * Selected sound as a URI string, or null.
	 */
	private String mValue;
	private MediaPlayer mediaPlayer;

	public ExtraRingtonePreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtraRingtonePreference, 0, 0);
		// Attribute indices within R.styleable.ExtraRingtonePreference.
		this.mExtraRingtones = a.getTextArray(1);
		this.mExtraRingtoneTitles = a.getTextArray(0);
		a.recycle();
	}

	/**
	 * Any exception from stop or release is printed and swallowed, so a preview error never ends
	 * the dialog callback.
	 */
	private void releaseAudio() {
		try {
			if (this.mediaPlayer != null) {
				this.mediaPlayer.stop();
				this.mediaPlayer.release();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	private Uri uriFromRaw(final String res) {
		final int resID = this.getContext().getResources().getIdentifier(res, "raw", this.getContext().getPackageName());
		final Uri path = Uri.parse(new StringBuilder().append("android.resource://")
				.append(this.getContext().getPackageName()).append("/").append(resID).toString());
		return path;
	}

	public String getExtraRingtoneTitle(final CharSequence ringtone) {
		if ((this.mExtraRingtones == null) || (this.mExtraRingtoneTitles == null)) {
			return null;
		}
		// The name's position in the resource array selects the title at the same position.
		final int i = Arrays.asList(this.mExtraRingtones).indexOf(ringtone);
		return this.mExtraRingtoneTitles[i].toString();
	}

	@Override
	public CharSequence getSummary() {
		String title = null;
		final String value = this.mValue;
		if (value != null) {
			final Uri mUri = Uri.parse(value);
			if ((this.mExtraRingtones != null) && (this.mExtraRingtoneTitles != null)) {
				// The first resource whose built URI equals the stored value supplies the title;
				// with no match, the summary from the superclass is returned.
				for (int i = 0; i < this.mExtraRingtones.length; i++) {
					if (this.uriFromRaw(this.mExtraRingtones[i].toString()).equals(mUri)) {
						title = this.mExtraRingtoneTitles[i].toString();
						break;
					}
				}
			}
		}

		final CharSequence summary = super.getSummary();
		if (title != null) {
			return title;
		}
		return summary;

	}

	public String getValue() {
		return this.mValue;
	}

	@Override
	public void onClick() {
		super.onClick();
		// Reset the config settings
		SettingsPreferUtils.getInstance().resetConfigSettings();

		// A LinkedHashMap keeps the declared order, so the dialog's item index also indexes uris;
		// titles are the keys, so entries with the same title collapse into one.
		final Map<String, Uri> ringtoneOptions = new LinkedHashMap<String, Uri>();
		if (this.mExtraRingtones != null) {
			for (final CharSequence mExtraRingtone : this.mExtraRingtones) {
				final Uri path = this.uriFromRaw(mExtraRingtone.toString());
				ringtoneOptions.put(this.getExtraRingtoneTitle(mExtraRingtone), path);
			}
		}

		final String[] titles = ringtoneOptions.keySet().toArray(new String[0]);
		final Uri[] uris = ringtoneOptions.values().toArray(new Uri[0]);

		// Stays -1, with nothing preselected, when there is no value or the value is not among the
		// options.
		int selectedIndex = -1;
		if (this.mValue != null) {
			selectedIndex = Arrays.asList(uris).indexOf(Uri.parse(this.mValue));
		}

		// A one-element array lets the lambdas change the pending choice; it starts at the current
		// value, so pressing OK without a tap keeps that value.
		final String[] pending = { this.mValue };
		new MaterialDialog.Builder(this.getContext()).items(titles).title(this.getTitle())
				.titleGravity(GravityEnum.CENTER)
				.itemsColor(ContextCompat.getColor(this.getContext(), R.color.black))
				.positiveText(R.string.ok).negativeText(R.string.cancel)
				.onPositive((dialog, which) -> {
					// pending is set on every tap by the single-choice callback. Only OK stores it in
					// mValue and persists it.
					if (this.callChangeListener(pending[0])) {
						// Reached only if callChangeListener accepts the value; a rejected value
						// leaves mValue and storage unchanged.
						this.mValue = pending[0];
						this.persistString(this.mValue);
						this.notifyChanged();
					}
				}).alwaysCallSingleChoiceCallback().itemsCallbackSingleChoice(selectedIndex, (di, view, which, ringName) -> {
			// Stops the previous preview before starting another.
			this.releaseAudio();

			final String result;
			final Uri ringtone = uris[which];
			if (ringtone != null) {
				final String uri = ringtone.toString();

				if ((ringtone.toString()).length() > 0) {
					if (uri.startsWith("android.resource")) {
						int resID = R.raw.beep_connected;
						// Strips the package prefix to leave the numeric id; if parsing fails,
						// resID stays beep_connected.
						final String resString = uri.replace("android.resource://" + this.getContext().getPackageName()
								+ "/", "");
						try {
							resID = Integer.parseInt(resString);
						} catch (final Exception e) {
						}
						this.mediaPlayer = MediaPlayer.create(this.getContext(), VindotcomUtils.getRawId(resID));
					} else {
						this.mediaPlayer = MediaPlayer.create(this.getContext(), ringtone);
					}

					// MediaPlayer.create returns null when it cannot prepare the source, so
					// playback is skipped in that case.
					if (this.mediaPlayer != null) {
						this.mediaPlayer.start();
					}
				}
				result = ringtone.toString();
			} else {
				result = null;
			}
			pending[0] = result;
			return true;
		}).dismissListener(dialog -> this.releaseAudio()).show();
	}

	@Override
	public Object onGetDefaultValue(final TypedArray a, final int index) {
		// The XML default is read as a string.
		return a.getString(index);
	}

	@Override
	public void onSetInitialValue(@Nullable final Object defaultValue) {
		super.onSetInitialValue(defaultValue);

		// Try to restore @{link mValue} persisted via SharedPreferences.
		this.mValue = (this.mExtraRingtones != null) && this.getSharedPreferences().contains(this.getKey()) ? this
				.getSharedPreferences().getString(this.getKey(), null) : (String) defaultValue;
	}
}
