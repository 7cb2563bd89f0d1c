/*
 * Factory that exposes the module's stored DialogFragment as a plain Fragment binding. get()
 * returns the same fragment on every call because the module holds a single reference.
 */
package vn.vallatec.taxi.driver.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialogModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final DialogModule module;

  public DialogModule_ProvideFragmentFactory(DialogModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }

  public static DialogModule_ProvideFragmentFactory create(DialogModule module) {
    return new DialogModule_ProvideFragmentFactory(module);
  }

  public static Fragment provideFragment(DialogModule instance) {
    // The module sets its field once in its constructor, so this fails only if a null fragment was
    // passed to it.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}
