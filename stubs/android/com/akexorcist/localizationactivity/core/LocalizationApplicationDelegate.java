// Stand-in for akexorcist Localization (com.akexorcist.localizationactivity): no package registry
// serves it (the com.akexorcist group is not listed). Only the members MainApp calls are here.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Keeps the application in one chosen language whatever the system's. The language is kept in
 * this delegate's own preferences file; attachBaseContext and getApplicationContext hand back a
 * context whose configuration has it, and onConfigurationChanged puts it back after the system
 * changed the configuration.
 */
public class LocalizationApplicationDelegate {
    private static final String PREFERENCES_NAME = "localization_preferences";
    private static final String KEY_DEFAULT_LANGUAGE = "default_language";

    /**
     * The language used from now on, kept across restarts.
     */
    public void setDefaultLanguage(Context context, Locale locale) {
        preferences(context).edit().putString(KEY_DEFAULT_LANGUAGE, locale.toLanguageTag()).apply();
    }

    /**
     * The given base context, or a configuration context over it in the chosen language.
     */
    public Context attachBaseContext(Context context) {
        return applyLocale(context);
    }

    public Context getApplicationContext(Context applicationContext) {
        return applyLocale(applicationContext);
    }

    /**
     * Writes the chosen language back into the context's resources and the default locale.
     */
    @SuppressWarnings("deprecation")
    public void onConfigurationChanged(Context context) {
        Locale locale = getLanguage(context);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        setLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private Context applyLocale(Context context) {
        Locale locale = getLanguage(context);
        Locale.setDefault(locale);
        Configuration current = context.getResources().getConfiguration();
        if (locale.equals(currentLocale(current))) {
            return context;
        }
        Configuration config = new Configuration(current);
        setLocale(config, locale);
        return context.createConfigurationContext(config);
    }

    private static Locale getLanguage(Context context) {
        String tag = preferences(context).getString(KEY_DEFAULT_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag) : Locale.getDefault();
    }

    private static Locale currentLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().isEmpty() ? null : config.getLocales().get(0);
        }
        return config.locale;
    }

    private static void setLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = new LocaleList(locale);
            LocaleList.setDefault(locales);
            config.setLocales(locales);
        } else {
            config.setLocale(locale);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
