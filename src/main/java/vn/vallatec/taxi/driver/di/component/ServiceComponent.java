/*
 * Declares the injector for five service classes, built from ServiceModule and an
 * ApplicationComponent; DaggerServiceComponent implements it and keeps one location presenter per
 * instance.
 */
package vn.vallatec.taxi.driver.di.component;

import dagger.Component;

import vn.vallatec.taxi.driver.di.module.ServiceModule;
import vn.vallatec.taxi.driver.di.scope.ServiceScope;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.ChatPopupService;
import vn.vallatec.taxi.driver.ui.services.TransVNPayService;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.fcm.MyFirebaseMessagingService;

@Component(
    dependencies = ApplicationComponent.class,
    modules = ServiceModule.class
)
@ServiceScope
public interface ServiceComponent {

    void inject(ChatHeadService service);

    void inject(ChatPopupService service);

    void inject(TransVNPayService service);

    /**
     * LocationService is the only target here that receives the cached presenter.
     */
    void inject(LocationService service);

    void inject(MyFirebaseMessagingService service);
}
