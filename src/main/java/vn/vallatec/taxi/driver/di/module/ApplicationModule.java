/*
 * Declares the app-wide bindings: the Application and its Context, the storage stores, a cache
 * model, and a network stack built in layers. Dependencies chain from one provider to the next:
 * OkHttpClient uses three interceptors, ApiService is built on that client, and DataManager
 * gathers ApiService, DBStore, PreferStore and CacheDataModel. Methods marked Singleton yield one
 * shared instance per component that uses this module.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.DataManagerImpl;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.interceptor.AppInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.DomainInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.UnauthorizedInterceptor;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.db.DBStoreImp;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.di.ApplicationContext;

@dagger.Module
public class ApplicationModule {
    private final Application mApplication;
    public ApplicationModule(Application mApplication) { this.mApplication = mApplication; }

    @Provides
    public Application provideApplication() { return mApplication; }

    /**
     * Returns the same object as provideApplication. The ApplicationContext qualifier keeps this
     * Context binding apart from any other Context.
     */
    @Provides
    @ApplicationContext
    public Context provideContext() { return mApplication; }

    /**
     * Binds the PreferStore interface to PreferStoreImp, so injection sites ask for the interface.
     * DBStore below follows the same pattern.
     */
    @Provides
    @Singleton
    public PreferStore providePreferStore(PreferStoreImp preferStoreImp) { return preferStoreImp; }

    @Provides
    @Singleton
    public DBStore provideDatabase(DBStoreImp dbStoreImp) { return dbStoreImp; }

    @Provides
    @Singleton
    public CacheDataModel provideCacheDataModel(@NonNull PreferStore preferStore, @ApplicationContext Context context) { return new CacheDataModel(preferStore, context); }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(@NonNull AppInterceptor appInterceptor, @NonNull UnauthorizedInterceptor unauthorizedInterceptor, @NonNull DomainInterceptor interceptorDomain) {
        // Interceptors run in the order they are added. Each request passes the domain
        // interceptor, then the app one, then the unauthorized one, and responses come back
        // through them in reverse. Connect and read timeouts are both 20 seconds, and the write
        // timeout keeps OkHttp's default.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptorDomain)
                .addInterceptor(appInterceptor)
                .addInterceptor(unauthorizedInterceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        return client;
    }

    @Provides
    @Singleton
    public ApiService provideApiService(@NonNull CacheDataModel cacheDataModel, @NonNull OkHttpClient okHttpClient) {
        // Gson converts JSON bodies and the RxJava2 adapter lets ApiService methods return Rx
        // types. Relative endpoint paths resolve against the base URL, which Retrofit requires to
        // end in a slash.
        return new Retrofit.Builder()
                .baseUrl("https://demo.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }

    @Provides
    @Singleton
    public DataManager provideDataManager(@NonNull ApiService apiService, @NonNull DBStore dbStore, @NonNull PreferStore preferStore, @NonNull CacheDataModel cacheDataModel) {
        return new DataManagerImpl(apiService, dbStore, preferStore,cacheDataModel);
    }

}
