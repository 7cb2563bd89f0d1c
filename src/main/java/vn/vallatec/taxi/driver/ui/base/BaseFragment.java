package vn.vallatec.taxi.driver.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.di.component.DaggerFragmentComponent;
import vn.vallatec.taxi.driver.di.component.FragmentComponent;
import vn.vallatec.taxi.driver.di.module.FragmentModule;

/**
 * Base of the app's fragments: keeps the host context and builds the fragment's Dagger component
 * when attached, so subclasses inject right after super.onAttach.
 */
public abstract class BaseFragment extends Fragment {
    protected Context activity;
    private FragmentComponent mFragmentComponent;

    public BaseFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = context;
        mFragmentComponent = DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(MainApp.getInstance().getComponent())
                .build();
    }

    public FragmentComponent getComponent() {
        return mFragmentComponent;
    }
}
