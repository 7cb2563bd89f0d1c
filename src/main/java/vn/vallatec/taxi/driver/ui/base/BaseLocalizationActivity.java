package vn.vallatec.taxi.driver.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

/**
 * Shows the activity in the language the driver chose (stored as LANGUAGE_ID in the app's
 * preferences, the value MainApp starts with) and lets ViewPump apply the app font.
 */
public abstract class BaseLocalizationActivity extends AppCompatActivity {

    /**
     * "en" is English; anything else, or nothing stored, is Vietnamese.
     */
    static Locale toLocale(String language) {
        if ("en".equals(language)) {
            return Locale.ENGLISH;
        }
        return new Locale("vi", "VN");
    }

    private static Locale getStoredLocale(Context context) {
        return toLocale(context.getSharedPreferences("MyDiverPrefs", Context.MODE_PRIVATE).getString("LANGUAGE_ID", "vi"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(getStoredLocale(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase.createConfigurationContext(config)));
    }

    /**
     * Switches this activity's resources to the given language ("en" or "vi") at once. Screens
     * opened afterwards read the stored language themselves.
     */
    @SuppressWarnings("deprecation")
    public void setLanguage(String language) {
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
