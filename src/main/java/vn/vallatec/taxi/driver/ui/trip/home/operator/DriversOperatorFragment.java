/*
 * Full-screen, non-cancelable dialog that lists the operator drivers. onAttach injects the adapter
 * and presenter and then attaches this view. onCreateView builds the list, colours the header and
 * OK button from cached colours, shows the progress bar and asks the presenter to load. The
 * presenter replies with showData, which fills the adapter, or with showError, which shows a toast
 * and closes the dialog. onDestroy detaches the presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DriverOperatorModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class DriversOperatorFragment extends BaseDialogFragment implements DriversOperatorContract.View {
    private ProgressBar pbProgress;

    @Inject
    public DriversOperatorAdapter adapter;
    @Inject
    public DriversOperatorContract.Presenter<DriversOperatorContract.View> mPresenter;

    /**
     * pbProgress must already be assigned, which is why onCreateView calls this only after finding
     * the bar.
     */
    private void loadData() {
        this.pbProgress.setVisibility(View.VISIBLE);
        this.mPresenter.loadData();
    }

    public static DriversOperatorFragment newInstance() {
        DriversOperatorFragment frag = new DriversOperatorFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection has to run first, because mPresenter is null until inject fills it.
        getComponent().inject(this);
        this.mPresenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_list_driver_operator, container, false);
        View mBtnOk = view.findViewById(R.id.btOk);
        if(mBtnOk != null) {
            mBtnOk.setOnClickListener(v -> dismissAllowingStateLoss());
        }

        this.pbProgress = view.findViewById(R.id.pbProgress);

        RecyclerView rvData = view.findViewById(R.id.rvDriversOperator);
        rvData.setHasFixedSize(true);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        rvData.setLayoutManager(layout);
        rvData.addItemDecoration(new DividerItemDecoration(getContext(), 1, true));
        // Uses the injected adapter, the same instance that showData later updates.
        rvData.setAdapter(adapter);

        BackgroundManager.updateHeaderDialog(view.findViewById(R.id.tvTitle),mPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateDefaultBackgroundButton(mBtnOk, mPresenter.getCacheDataModel().getColorButtonDefault());

        this.loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        this.mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<DriverOperatorModel> data) {
        // Every reply hides the progress bar that loadData showed.
        this.pbProgress.setVisibility(View.GONE);
        this.adapter.updateData(data);
    }

    @Override
    public void showError(@Nullable String err) {
        this.pbProgress.setVisibility(View.GONE);
        // A null or empty message is replaced by a fixed text. In both cases the dialog then
        // closes, so a failed load never leaves an empty list on screen.
        String strError = (StringUtils.isEmpty(err)) ? "Không có dữ liệu" : err;
        Toast.makeText(activity, strError, Toast.LENGTH_LONG).show();
        dismissAllowingStateLoss();
    }
}
