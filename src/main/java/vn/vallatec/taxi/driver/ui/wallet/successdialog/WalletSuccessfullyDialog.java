/*
 * Shows a full-screen confirmation after a wallet transaction, filled only from the arguments that
 * newInstance packs into a Bundle. In onAttach the host context becomes the click listener if it
 * implements OnDialogClickListener. Tapping the close view sends code 5 to that listener, if one
 * is set, and then dismisses the dialog. The back key is consumed and isCancel returns false, so
 * the close view is the dialog's own way to dismiss itself.
 */
package vn.vallatec.taxi.driver.ui.wallet.successdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class WalletSuccessfullyDialog extends BaseDialogFragment {
    public OnDialogClickListener dialogClickListener;
    /**
     * The income value is stored under "withdraw_recharge" and later shown as the balance line,
     * while money fills the main amount. A type of 1 selects the revenue title, and any other
     * value selects the fixed literal title.
     */
    public static WalletSuccessfullyDialog newInstance(String time, double income, double money, int type){
        WalletSuccessfullyDialog dialog = new WalletSuccessfullyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bundle.putDouble("money", money);
        bundle.putDouble("withdraw_recharge", income);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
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
        if(context instanceof OnDialogClickListener){
            dialogClickListener = (OnDialogClickListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Returning true for every KEYCODE_BACK event, both down and up, consumes it so back never
        // closes the dialog. Other keys return false and get normal handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_wallet_successfully, container, false);

        TextView tvDateTime = v.findViewById(R.id.tvDateTime);
        TextView tvRevenueBalance=v.findViewById(R.id.tvRevenueBalance);
        TextView tvMoney=v.findViewById(R.id.tvMoney);
        TextView tvRevenueTitle=v.findViewById(R.id.tvRevenueTitle);

        View ivClose=v.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view->{
            if(dialogClickListener!=null){
                dialogClickListener.onDataReceiverDialog(5);
            }
            // dismissAllowingStateLoss avoids an IllegalStateException when the click lands after
            // the host has saved its state.
            dismissAllowingStateLoss();
        });
        Bundle args = getArguments();
        if (args != null) {
            // A missing type defaults to 1, which gives the revenue title.
            int type = args.getInt("type", 1);
            if(type==1){
                tvRevenueTitle.setText(R.string.revenue_wallet);
            }
            else{
                tvRevenueTitle.setText("Ví kí quỹ");
            }
            // Missing keys fall back to an empty time and to zero amounts, which are still
            // formatted and shown.
            String time = args.getString("time", "");
            double money = args.getDouble("money", 0);
            double income= args.getDouble("withdraw_recharge", 0);
            tvDateTime.setText(time);
            tvRevenueBalance.setText(getString(R.string.balance)+" " + VindotcomUtils.getFormatCurrency(income));
            tvMoney.setText(VindotcomUtils.getFormatCurrency(money));
        }
        return v;
    }
}
