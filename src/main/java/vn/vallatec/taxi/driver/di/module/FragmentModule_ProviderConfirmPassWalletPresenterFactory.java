/*
 * Binds the ConfirmPassWallet presenter to its contract. get() takes a concrete presenter from
 * presenterProvider and passes it through FragmentModule.provideConfirmPassWalletPresenter, which
 * returns it unchanged under the interface type. The FragmentScope named in @ScopeMetadata is not
 * enforced here, since get() keeps no state and fetches a presenter on every call. Reuse of one
 * presenter has to come from whatever wraps this factory.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletContract;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderConfirmPassWalletPresenterFactory implements Factory<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> {
  private final FragmentModule module;

  // Supplies the concrete presenter; the presenter's construction and its own dependencies are
  // resolved elsewhere in the graph.
  private final Provider<ConfirmPassWalletPresenter<ConfirmPassWalletContract.View>> presenterProvider;

  public FragmentModule_ProviderConfirmPassWalletPresenterFactory(FragmentModule module,
      Provider<ConfirmPassWalletPresenter<ConfirmPassWalletContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> get() {
    return providerConfirmPassWalletPresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderConfirmPassWalletPresenterFactory create(
      FragmentModule module,
      Provider<ConfirmPassWalletPresenter<ConfirmPassWalletContract.View>> presenterProvider) {
    return new FragmentModule_ProviderConfirmPassWalletPresenterFactory(module, presenterProvider);
  }

  // Calls the module method provideConfirmPassWalletPresenter. The null check fails only if that
  // method returns null, and it returns its argument, so a non-null presenter always passes.
  public static ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> providerConfirmPassWalletPresenter(
      FragmentModule instance,
      ConfirmPassWalletPresenter<ConfirmPassWalletContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmPassWalletPresenter(presenter));
  }
}
