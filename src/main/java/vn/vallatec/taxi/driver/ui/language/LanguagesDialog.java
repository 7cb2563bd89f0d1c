/*
 * Dialog that lets the user choose the app language. Dependencies are injected on attach; the view
 * then builds a LanguageAdapter marked with the cached language code and fills it from resources.
 * Tapping a different language stores the new code in the cache, applies it to the host activity
 * and restarts the app. Tapping the current language only closes the dialog. The header is tinted
 * with the cached primary color.
 */
package vn.vallatec.taxi.driver.ui.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.Language;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class LanguagesDialog extends BaseDialogFragment {

    private LanguageAdapter adapter;

    @Inject
    public DataManager dataManager;

    /**
     * The argument bundle is empty; the dialog reads everything it needs from the injected
     * DataManager.
     */
    public static LanguagesDialog newInstance() {

        Bundle bundle = new Bundle();

        LanguagesDialog fragment = new LanguagesDialog();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injecting here makes dataManager available before onCreateView runs.
        getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_language_fragment, container, false);

        RecyclerView rvLanguage = rootView.findViewById(R.id.rc_languages);

        adapter = new LanguageAdapter(dataManager.getCacheDataModel().getLanguage());

        // The list is filled before setAdapter, so no change notification is needed. activity is
        // inherited from the base dialog class.
        adapter.updateData(activity);

        rvLanguage.setHasFixedSize(true);
        rvLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLanguage.setAdapter(adapter);
        rvLanguage.addOnItemTouchListener(new RecyclerTouchListener(getContext(), rvLanguage, new RecyclerItemClickListener() {

            @Override
            public void onRecyclerItemClick(View itemView, int position) {
                // getItem returns null for a position outside the list, so such a tap does nothing
                // and leaves the dialog open.
                Language language = adapter.getItem(position);
                if (language != null) {
                    // Picking the language already in use skips the save and the restart and just
                    // dismisses the dialog.
                    if (!language.getMeta().equals(dataManager.getCacheDataModel().getLanguage())) {
                        dataManager.getCacheDataModel().setLanguage(language.getMeta());
                        // getActivity can be null if the fragment is detached. In that case only
                        // the cached code changes and no restart happens.
                        final BaseActivity activity = (BaseActivity) getActivity();
                        if (activity != null) {
                            activity.setLanguage(language.getMeta());
                            activity.restartApp();
                        }
                    }
                    // Dismissing while allowing state loss avoids an exception when the tap lands
                    // after the host's state has been saved.
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onRecyclerItemLongClick(View itemView, int position) {

            }
        }));

        // The header colour follows the cached primary colour, so the dialog matches the app's
        // current theme colour.
        BackgroundManager.updateHeaderDialog(rootView.findViewById(R.id.tvTitle), dataManager.getCacheDataModel().getColorPrimary());

        return rootView;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
