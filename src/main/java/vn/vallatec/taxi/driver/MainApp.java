/*
 * Application class that wraps its base context so the UI uses the language saved in preferences.
 * In onCreate it then turns on crash reporting, installs a default font, publishes itself as a
 * static singleton and builds the injection component. It also holds a caller-set current activity
 * and checks cached trip data for estimates.
 */
package vn.vallatec.taxi.driver;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.di.component.ApplicationComponent;
import vn.vallatec.taxi.driver.di.component.DaggerApplicationComponent;
import vn.vallatec.taxi.driver.di.module.ApplicationModule;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class MainApp extends MultiDexApplication {

    public static boolean isHomeActive = false;
    /**
     * Set only in onCreate, so getInstance returns null until the framework has called it.
     */
    private static MainApp mInstance;
    private final LocalizationApplicationDelegate localizationDelegate = new LocalizationApplicationDelegate();
    private ApplicationComponent mApplicationComponent;
    private Activity currentActivity;

    /**
     * Stored value "en" yields English; anything else, including a missing key that defaults to
     * "vi", yields Vietnamese for Vietnam.
     */
    private Locale getDefaultLanguage(Context context) {
        final String PREF_LANGUAGE_NAME = "MyDiverPrefs";
        String mDefLangId = context.getSharedPreferences(PREF_LANGUAGE_NAME, Context.MODE_PRIVATE).getString("LANGUAGE_ID", "vi");

        if ("en".equals(mDefLangId)) {
            return Locale.ENGLISH;
        }

        return new Locale("vi", "VN");
    }

    public static MainApp getInstance() {
        return mInstance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The default language is registered before the base context is wrapped, so the wrapped
        // context starts in the stored locale; MultiDex is installed after the context is
        // attached.
        localizationDelegate.setDefaultLanguage(base, getDefaultLanguage(base));
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
        MultiDex.install(this);
    }

    /**
     * True only when the smart box id is 6 or 3, payment status is not 1 and the taxi code is
     * non-empty; e.g. id 3, status 0, code "A1" gives true, while status 1 gives false.
     */
    public boolean checkEstimateMoneyWithGG(CacheDataModel cacheDataModel) {
        boolean isEstimateType = (cacheDataModel.getSmartBoxId() == 6 || cacheDataModel.getSmartBoxId() == 3);
        boolean isEstimate = (cacheDataModel.getRequestPaymentStatus() != 1);

        return isEstimateType && isEstimate && !StringUtils.isEmpty(cacheDataModel.getTaxiCode());
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localizationDelegate.onConfigurationChanged(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        AppLogger.init();
        // Every inflated view gets Roboto Regular unless its fontPath attribute names another
        // font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        mInstance = this;
        this.mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Injection uses the component built just above, so it must follow the builder.
        this.mApplicationComponent.inject(this);
        // Errors RxJava cannot deliver to a subscriber are logged here instead of going to its
        // default handling.
        RxJavaPlugins.setErrorHandler(e -> {
            AppLogger.e("RxJavaPlugin -- ", e.toString(), e);
        });
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
