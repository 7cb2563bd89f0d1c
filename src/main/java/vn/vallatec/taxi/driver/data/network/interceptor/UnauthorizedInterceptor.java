/*
 * Watches each response for HTTP 401 and, on one, ends the driver's session. The cached session is
 * cleared, the login screen replaces the app's task, the location service is told to stop and then
 * stopped, and a message is shown. logout is static so that DomainInterceptor can end a session
 * the same way without an instance.
 */
package vn.vallatec.taxi.driver.data.network.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.di.ApplicationContext;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;

public class UnauthorizedInterceptor implements Interceptor {
    public PreferStore preferStore;
    public CacheDataModel cacheDataModel;
    public Context context;

    @Inject
    public UnauthorizedInterceptor(PreferStore preferStore, CacheDataModel cacheDataModel, @ApplicationContext Context context) {
        this.preferStore = preferStore;
        this.cacheDataModel = cacheDataModel;
        this.context = context;
    }

    public static void logout(CacheDataModel cacheDataModel, Context context) {
        cacheDataModel.logout();

        Intent activity = new Intent(context, RegisterUserActivity.class);
        // The context is the application context rather than an activity, so NEW_TASK is needed to
        // start an activity from it; CLEAR_TASK removes the screens already open.
        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity((activity));

        // The service first receives the STOP_LOCATION_SERVICE action, and then stopService ends
        // it.
        Intent serviceIntent = new Intent(context, LocationService.class);
        serviceIntent.setAction("STOP_LOCATION_SERVICE");
        context.startService(serviceIntent);

        context.stopService(new Intent(context, LocationService.class));

        // intercept runs on a network thread; a toast needs the main looper.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, "Bạn đã hết phiên đăng nhập. Vui lòng đăng nhập lại.", Toast.LENGTH_LONG).show());
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Logout runs for every 401, including several arriving in parallel, and the 401 is still
        // returned, so the caller also sees the failure.
        if (response.code() == 401) {
            logout(cacheDataModel, context);
        }
        return response;
    }
}
