/*
 * Shows the withdrawable income balance and the selected bank account, reads an amount from a
 * money input, checks it locally and then asks the presenter to check it with the server.
 * onCreateView requests wallet settings, and the min, max and step bounds that come back set the
 * input's validation. showError offers a retry of that request or closes the activity. A
 * successful check is stored on the host activity, which owns the wallet, the bank selection, the
 * progress dialog and navigation, and the screen then moves to the confirm step. onAttach sets the
 * activity reference and onCreate injects and attaches the presenter, both before onCreateView
 * uses them.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckMoneyWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.InputMoneyLayout;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class WithdrawRevenueCheckFragment extends BaseFragment implements View.OnClickListener, WithdrawRevenueCheckContract.View {

    /**
     * Set in onCreate; onCreateView already reads its cache data for the button colour, so
     * injection has to come first.
     */
    @Inject
    public WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> presenter;

    /**
     * Set only in onAttach by a cast, so the host must be a WithdrawRevenueActivity.
     */
    private WithdrawRevenueActivity activity;
    private InputMoneyLayout inputMoney;
    /**
     * Read once in onCreateView; its getIncomeWithdraw value is both the balance shown and the
     * upper limit checked in next().
     */
    private WalletModel wallet;

    private TextView tvBalance;
    private TextView tvBankName, tvBankNumber;
    private ImageView ivBankIcon;
    /**
     * Re-read from the activity on every resume so the bank labels match what the activity
     * currently holds.
     */
    private BankModel bankSelected;

    public WithdrawRevenueCheckFragment() {
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_money_revenue, container, false);

        View btNext = view.findViewById(R.id.btNext);
        btNext.setOnClickListener(this);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btNext, presenter.getCacheDataModel().getColorButtonDefault());

        inputMoney = view.findViewById(R.id.inputMoney);
        wallet = activity.getWallet();

        tvBalance = view.findViewById(R.id.tvBalance);
        tvBankName = view.findViewById(R.id.tvBankName);
        tvBankNumber = view.findViewById(R.id.tvBankNumber);
        ivBankIcon = view.findViewById(R.id.ivBankIcon);

        // The input's listener and the Next button both call next(), so both paths pass the same
        // checks.
        inputMoney.setListener(v -> next());
        view.findViewById(R.id.clRoot).setOnClickListener(v -> KeyboardUtils.hideKeyboard(activity.getCurrentFocus(), activity));

        // The server bounds reach the input only when showData arrives; a failed load goes through
        // showError and its retry.
        loadSetting();

        return view;
    }

    /**
     * Checks run in order: a non-positive amount, then the input's own check against the settings
     * bounds, then the income available; the server is called only when all three pass. With an
     * income of 500000 and an entry of 600000 that is within bounds, the first two checks pass and
     * the third shows its toast.
     */
    private void next(){
        if (inputMoney.getRawValue() <= 0) {
            Toast.makeText(activity, "Vui lo\u0300ng nh\u00e2\u0323p s\u00f4\u0301 ti\u00ea\u0300n", Toast.LENGTH_SHORT).show();
        } else if (!inputMoney.checkMoney()) {
            Toast.makeText(activity, "S\u00f4\u0301 ti\u00ea\u0300n kh\u00f4ng h\u01a1\u0323p l\u00ea\u0323.", Toast.LENGTH_SHORT).show();
        } else if (inputMoney.getRawValue() > wallet.getIncomeWithdraw()) {
            Toast.makeText(activity, "Ba\u0323n kh\u00f4ng th\u00ea\u0309 ru\u0301t qua\u0301 s\u00f4\u0301 ti\u00ea\u0300n \u0111ang co\u0301", Toast.LENGTH_SHORT).show();
        } else {
            checkMoney();
        }
    }

    private void checkMoney() {
        // The dialog is hidden in showDataCheckMoney, which the presenter calls on success and on
        // error.
        activity.showProgressDialog();
        presenter.checkMoneyWithdraw(inputMoney.getRawValue());
    }

    private void loadSetting(){
        presenter.loadSetting();
    }

    @Override
    public void showData(WalletSettingModel data) {
        WalletSettingModel.WalletSettingItem item = data.getIncome();
        // The (long) casts drop any fractional part of the settings values.
        inputMoney.setDataIncomeValidate((long) item.getMoneyMin(),
                (long) item.getMoneyMax(),
                (long) item.getMoneyStep(),
                false);
    }

    @Override
    public void showDataCheckMoney(CheckMoneyWithdrawModel dataCheckMoney) {
        activity.hideProgressDialog();

        // A null model means the request failed
        if (dataCheckMoney != null && dataCheckMoney.getError() == 0) {
            // The keyboard is closed before navigation so it does not stay open over the next
            // screen.
            KeyboardUtils.hideKeyboard(inputMoney.getCurrencyEditText(), getActivity());

            // The checked result is kept on the activity before this fragment navigates away.
            activity.setCheckMoneyWithdraw(dataCheckMoney);

            activity.getNavController().navigate(R.id.action_withdrawMoneyRevenueFragment_to_withdrawMoneyRevenueConfirmFragment);

        } else {
            // Uses the server message only when the model exists and its message is non-empty. A
            // non-zero error with an empty message, or a null model, shows the network error
            // string.
            String message = dataCheckMoney != null && !StringUtils.isEmpty(dataCheckMoney.getMessage()) ? dataCheckMoney.getMessage() : getString(R.string.error_network);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(@Nullable String error) {
        // Retry only repeats the settings request; the other action finishes the whole activity.
        activity.showDialogMessageRetry(
                StringUtils.isEmpty(error) ? getString(R.string.error_network) : error,
                view -> loadSetting(),
                view -> activity.finish());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (WithdrawRevenueActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btNext:
                next();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        // Bound here and released in onDestroy, so the presenter outlives any recreation of the
        // fragment's view.
        presenter.onAttach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setTitleHeader("Ru\u0301t vi\u0301");

        activity.setVisibleMenu(true);

        // updateData dereferences bankSelected, so the activity must already hold a selected bank
        // when this fragment resumes.
        bankSelected = activity.getBankSelected();
        updateData();
    }

    private void updateData() {
        tvBalance.setText(VindotcomUtils.getFormatCurrency(wallet.getIncomeWithdraw()));

        tvBankName.setText(bankSelected.getBankName());
        tvBankNumber.setText(bankSelected.getAccountName());
        ImageLoader.imageBilling(activity, bankSelected.getLogo(), ivBankIcon);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy so it stops pointing at a fragment that
        // is being torn down.
        presenter.onDetach();
        super.onDestroy();
    }
}
