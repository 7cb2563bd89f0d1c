/*
 * Shows the last step of a revenue withdrawal. It reads the selected bank account and the
 * withdrawal check result held by the host WithdrawRevenueActivity, then fills the screen with the
 * current date, the bank details and three formatted amounts. Pressing confirm opens
 * ConfirmPassWalletDialog as a child dialog. Dependencies are injected in onAttach, so dataManager
 * is ready before onCreateView styles the button. The host must already hold both the bank and the
 * check result, otherwise the host is finished.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.confirm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckMoneyWithdrawModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class WithdrawRevenueConfirmFragment extends BaseFragment {
    @Inject
    public DataManager dataManager;
    private WithdrawRevenueActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection happens here, before onCreateView, because onCreateView reads dataManager for
        // the confirm button colour.
        getComponent().inject(this);
        if (context instanceof Activity) {
            // The cast assumes any activity host is a WithdrawRevenueActivity; every later step
            // reads bank and amount data through this reference.
            this.activity = (WithdrawRevenueActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_money_revenue_confirm, container, false);
        View btConfirm = view.findViewById(R.id.btConfirm);
        // The dialog goes into the child fragment manager under a fixed tag, so it is tied to this
        // fragment rather than to the host directly.
        btConfirm.setOnClickListener(v -> ConfirmPassWalletDialog.newInstance().showDialogFragment(getChildFragmentManager(), "ConfirmPasswordWalletDialogFragment"));
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm,dataManager.getCacheDataModel().getColorButtonDefault());

        //hiển thị thông tin
        TextView tvDate = view.findViewById(R.id.tvDate);
        // Shows the device time at the moment the view is built, formatted with the shared wallet
        // date pattern.
        tvDate.setText(Constants.spDateFormatWallet.format(new Date()));
        ImageView ivBank = view.findViewById(R.id.ivBank);
        BankModel bankSelected = activity.getBankSelected();
        // With no bank chosen there is nothing to confirm, so the host is closed and the unfilled
        // view is returned.
        if(bankSelected == null){
            activity.finish();
            return view;
        }
        ImageLoader.imageBilling(activity, bankSelected.getLogo(), ivBank);
        TextView tvBankName = view.findViewById(R.id.tvBankName);
        tvBankName.setText(bankSelected.getBankName());
        TextView tvBankNumber = view.findViewById(R.id.tvBankNumber);
        tvBankNumber.setText(bankSelected.getAccountNumber());
        TextView tvAccountName = view.findViewById(R.id.tvAccountName);
        tvAccountName.setText(bankSelected.getAccountName());

        TextView tvAmount = view.findViewById(R.id.tvAmount);
        TextView tvAmountFee = view.findViewById(R.id.tvAmountFee);
        TextView tvMoneyEarn= view.findViewById(R.id.tvMoneyEarn);
        CheckMoneyWithdrawModel checkMoneyWithdraw = activity.getCheckMoneyWithdraw();
        // Same guard for the check result; when this exits, the bank fields above have already
        // been filled.
        if(checkMoneyWithdraw == null){
            activity.finish();
            return view;
        }
        tvAmount.setText(VindotcomUtils.getFormatCurrency(checkMoneyWithdraw.getMoney()));
        tvMoneyEarn.setText(VindotcomUtils.getFormatCurrency(checkMoneyWithdraw.getMoneyEarn()));
        // tvAmountFee shows getMoneyWithdrawal, while tvAmount and tvMoneyEarn show getMoney and
        // getMoneyEarn; all three go through the same currency formatter.
        tvAmountFee.setText(VindotcomUtils.getFormatCurrency(checkMoneyWithdraw.getMoneyWithdrawal()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host's header title is set and its menu hidden whenever
        // this step becomes active again.
        activity.setTitleHeader("X\u00e1c nh\u1eadn giao di\u0323ch");
        activity.setVisibleMenu(false);
    }
}
