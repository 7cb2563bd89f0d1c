/*
 * Singleton root component built from ApplicationModule; its provision methods are the only
 * bindings that dependent components such as ActivityComponent can see.
 */
package vn.vallatec.taxi.driver.di.component;

import android.app.Application;
import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.di.ApplicationContext;
import vn.vallatec.taxi.driver.di.module.ApplicationModule;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(MainApp app);

    @ApplicationContext
    Context context();

    Application application();

    DataManager dataManager();

    CacheDataModel getCacheDateModel();

}
