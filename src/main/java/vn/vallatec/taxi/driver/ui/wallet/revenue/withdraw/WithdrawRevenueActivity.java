/*
 * Hosts the revenue-withdrawal screen, whose steps are fragments navigated through the
 * NavController found on navDrawerActivity. It reads the wallet and bank list from its launch
 * extras and finishes at once if either is missing. It holds state that other screens read and
 * write through its getters and setter: the wallet, the withdrawal check and the selected bank. A
 * type 7 dialog result carrying a code starts the withdrawal through the injected presenter, which
 * answers through showData or showError. A type 5 result returns to WalletActivity.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.CallWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckMoneyWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.bank.BanksWalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.successdialog.WalletSuccessfullyDialog;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Sits between the navigation fragments, the presenter and the dialogs; bankSelected defaults to
 * the first bank and changes after the bank list screen returns a position.
 */
public class WithdrawRevenueActivity extends BaseActivity implements OnDialogClickListener, WithdrawRevenueContract.View {
    private WalletModel wallet;
    private CheckMoneyWithdrawModel checkMoneyWithdraw;
    private ArrayList<BankModel> banks;
    private BankModel bankSelected;
    @Inject
    public WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View> presenter;
    private TextView tv_title;
    private MenuItem mnAdd;
    private NavController navController;
    /**
     * The "wallet" and "banks" keys must match the ones onCreate reads, or the activity finishes
     * straight away.
     */
    public static Intent newIntent(Context context, WalletModel wallet, ArrayList<BankModel> banks){
        Intent intent = new Intent(context, WithdrawRevenueActivity.class);
        intent.putExtra("wallet", wallet);
        intent.putExtra("banks", banks);
        return intent;
    }

    public WalletModel getWallet() {
        return wallet;
    }

    public CheckMoneyWithdrawModel getCheckMoneyWithdraw() {
        return checkMoneyWithdraw;
    }

    /**
     * callWithdrawMoney reads its money, so this must be set before a type 7 dialog result
     * arrives.
     */
    public void setCheckMoneyWithdraw(CheckMoneyWithdrawModel checkMoneyWithdraw) {
        this.checkMoneyWithdraw = checkMoneyWithdraw;
    }

    public BankModel getBankSelected() {
        return bankSelected;
    }

    public NavController getNavController() {
        return navController;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 is the request code used when the add item opens BanksWalletActivity.
        switch (requestCode){
            case 4: // add bank account
                if (resultCode == RESULT_OK && data != null) {
                    // The returned "position" indexes banks directly, falling back to 0, so
                    // position 2 selects banks.get(2); the list is the same one passed to the bank
                    // screen.
                    bankSelected = banks.get(data.getIntExtra("position", 0));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wallet = (WalletModel) bundle.getSerializable("wallet");
            banks = (ArrayList<BankModel>) bundle.getSerializable("banks");
        }

        // Leaving before setContentView and injection keeps the rest of onCreate from running with
        // no data.
        if (wallet == null || banks == null){
            finish();
            return;
        }

        setContentView(R.layout.activity_withdraw_money_revenue);
        // Injection must come before onAttach, because presenter is null until then.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        // With an empty list bankSelected stays null until a bank is picked.
        if (banks.size() > 0) {
            bankSelected = banks.get(0);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_actionbar);
        tv_title = findViewById(R.id.apptitle);
        ImageView lynear_actionbar = findViewById(R.id.lynear_actionbar);
        // navigateUp returns false at the start destination, so the back arrow then closes the
        // screen through onBackPressed.
        lynear_actionbar.setOnClickListener(v -> {
            if(!navController.navigateUp())
                onBackPressed();
        });

        // The click listener reads navController when clicked, so assigning it after the listener
        // is set still works.
        navController = Navigation.findNavController(this, R.id.navDrawerActivity);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_withdraw, menu);
        return true;
    }

    @Override
    public void onDataReceiverDialog(int typeDialog, Object... data) {
        if (typeDialog == 5){
            Intent i = WalletActivity.newIntent(this);
            // CLEAR_TOP removes the activities above an existing WalletActivity, including this
            // one, instead of stacking a new copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }else if (typeDialog == 7){
            // data[0] must be the String code; any other type throws ClassCastException.
            callWithdrawMoney((String) data[0]);
        }
    }



    /**
     * Needs checkMoneyWithdraw and bankSelected to be non-null; the progress dialog shown here is
     * hidden again by showData or showError.
     */
    private void callWithdrawMoney(String code){
        showProgressDialog();
        presenter.callWithdraw(checkMoneyWithdraw.getMoney(), bankSelected.getId(), code);
    }

    @Override
    public void onDestroy() {
        // Detach first so that late results no longer reach this view.
        if (presenter != null)
            presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.mnAdd:{
                Intent intent = BanksWalletActivity.newIntent(this,banks);
                startActivityForResult(intent, 4); // add bank account
                break;
            }
        }
        // Still returns super's result after handling the add item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mnAdd = menu.findItem(R.id.mnAdd);
        // The add item is shown only on withdrawMoneyRevenueFragment; the null checks cover a menu
        // prepared before navigation is ready.
        if (navController != null && navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.withdrawMoneyRevenueFragment)
            mnAdd.setVisible(true);
        else
            mnAdd.setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setTitleHeader(String s) {
        tv_title.setText(s);
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the menu item.
     */
    public void setVisibleMenu(boolean isVisible){
        if (mnAdd != null)
            mnAdd.setVisible(isVisible);
    }

    @Override
    public void showData(CallWithdrawModel data) {
        hideProgressDialog();
        WalletSuccessfullyDialog dialog = WalletSuccessfullyDialog
                .newInstance(data.getTime(), data.getIncome(), data.getMoney(), 1);
        dialog.showDialogFragment(getSupportFragmentManager(), "");
    }

    @Override
    public void showError(@Nullable String error) {
        hideProgressDialog();
        // A null or empty error falls back to the generic network message.
        Toast.makeText(this, StringUtils.isEmpty(error) ? getString(R.string.error_network) : error, Toast.LENGTH_SHORT).show();
    }
}
