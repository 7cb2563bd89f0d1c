/*
 * Shows the settings screen by placing a preference fragment, inflated from an XML resource, into
 * the activity's content area. Clicking either the vibration or the music on/off preference calls
 * resetConfigSettings on the SettingsPreferUtils singleton.
 */
package vn.vallatec.taxi.driver.ui.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setTitleHeader(getResources().getString(R.string.settings));
        // No layout is set; the fragment fills the window's built-in content container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new SettingsPrefsFragment())
                .commit();
    }

    public static class SettingsPrefsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            addPreferencesFromResource(R.xml.pref_settings);
            // findPreference returns null when the key is missing from the XML, so each listener
            // is attached only if its preference exists.
            Preference clearConfig = findPreference("SF_ON_OFF_VIBRATOR");
            if (clearConfig != null)
                clearConfig.setOnPreferenceClickListener(this);
            Preference onOffMusic = findPreference("SF_ON_OFF_MUSIC");
            if (onOffMusic != null)
                onOffMusic.setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceClick(@NonNull Preference preference) {
            // The same reset runs whichever preference was clicked; the argument is not inspected.
            SettingsPreferUtils.getInstance().resetConfigSettings();
            // Returning true marks the click as handled.
            return true;
        }
    }
}
