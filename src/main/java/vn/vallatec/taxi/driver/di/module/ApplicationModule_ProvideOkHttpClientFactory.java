/*
 * Provides the OkHttpClient: get() resolves the app, unauthorized and domain interceptors and
 * passes them to ApplicationModule.provideOkHttpClient, which builds the client. The argument
 * order follows the module method's parameters, not the order in which the module adds the
 * interceptors to the client, where the domain one comes first. Since this class stores no client,
 * every get() call yields a new client with its own connection pool.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vn.vallatec.taxi.driver.data.network.interceptor.AppInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.DomainInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.UnauthorizedInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings("all")
public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<AppInterceptor> appInterceptorProvider;

  /**
   * Supplies the UnauthorizedInterceptor, which is the module method's second argument.
   */
  private final Provider<UnauthorizedInterceptor> interceptorAuthorProvider;

  private final Provider<DomainInterceptor> domainInterceptorProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module,
      Provider<AppInterceptor> appInterceptorProvider,
      Provider<UnauthorizedInterceptor> interceptorAuthorProvider,
      Provider<DomainInterceptor> domainInterceptorProvider) {
    this.module = module;
    this.appInterceptorProvider = appInterceptorProvider;
    this.interceptorAuthorProvider = interceptorAuthorProvider;
    this.domainInterceptorProvider = domainInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, appInterceptorProvider.get(), interceptorAuthorProvider.get(), domainInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(ApplicationModule module,
      Provider<AppInterceptor> appInterceptorProvider,
      Provider<UnauthorizedInterceptor> interceptorAuthorProvider,
      Provider<DomainInterceptor> domainInterceptorProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, appInterceptorProvider, interceptorAuthorProvider, domainInterceptorProvider);
  }

  /**
   * Takes the same path as get() for callers that already hold the three interceptors. A null
   * client throws NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(ApplicationModule instance,
      AppInterceptor appInterceptor, UnauthorizedInterceptor interceptorAuthor,
      DomainInterceptor interceptorDomain) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(appInterceptor, interceptorAuthor, interceptorDomain));
  }
}
