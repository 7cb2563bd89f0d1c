/*
 * Maps requests addressed to two placeholder hosts onto real base URLs before they reach the
 * network. For the API placeholder, the base is chosen by path: authorization and sign-up paths
 * use string resources, and everything else uses the base URL cached in CacheDataModel. A missing
 * cached base logs the driver out through UnauthorizedInterceptor.logout and fails the call with
 * an IOException. The geocoding placeholder maps to a string resource, and all other requests pass
 * through unchanged.
 */
package vn.vallatec.taxi.driver.data.network.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.di.ApplicationContext;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class DomainInterceptor implements Interceptor {
    public PreferStore preferStore;
    public CacheDataModel cacheDataModel;
    public Context context;

    @Inject
    public DomainInterceptor(PreferStore preferStore, CacheDataModel cacheDataModel, @ApplicationContext Context context) {
        this.preferStore = preferStore;
        this.cacheDataModel = cacheDataModel;
        this.context = context;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        if (url.startsWith("https://demo.com/")) {

            String urlStart;
            // The checks run in this order, so an authorization URL that also contains a sign-up
            // path still goes to URL_TAXI_API.
            if (url.contains("hbx/driver/authorize")) {
                urlStart = context.getString(R.string.URL_TAXI_API);
            } else if (url.contains("driver_registration/")
                    || url.endsWith("terms-of-use")) {
                urlStart = context.getString(R.string.URL_SIGN_UP_API);
            } else {
                // An empty cached URL logs the driver out and ends the request.
                urlStart = cacheDataModel.getUrlApi();
                if (StringUtils.isEmpty(urlStart)) {
                    UnauthorizedInterceptor.logout(cacheDataModel, context);
                    throw new IOException("API address is not set");
                }
            }
            // The new base replaces the whole prefix, trailing slash included, so it must end in
            // its own slash for the path to join onto it.
            String newUrl = url.replaceFirst("https://demo.com/", urlStart);
            Request newRequest = request.newBuilder().url(newUrl).build();
            return chain.proceed(newRequest);
        }
        // The geocoding host is a setting too.
        if (url.startsWith("https://geocache.example/")) {
            String newUrl = url.replaceFirst("https://geocache.example/", context.getString(R.string.URL_GEOCODE_API));
            return chain.proceed(request.newBuilder().url(newUrl).build());
        }
        return chain.proceed(request);
    }
}
