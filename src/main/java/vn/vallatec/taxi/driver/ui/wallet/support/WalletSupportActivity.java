/*
 * Form screen for sending a wallet support request, either about revenue (type 1, carrying income
 * and withdraw ids) or about a deposit (type 2, carrying a wallet id), opened through the two
 * intent factories. onCreate injects and attaches the presenter, reads the type from the intent,
 * builds the form and asks the presenter for the request categories, which arrive in showData and
 * fill the spinner. send validates the input and forwards it to createSupport, and the reply comes
 * back in showDataSubmit. When the cached company id is 2, a different layout with only a call
 * button is shown and none of the form is set up.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSupportModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class WalletSupportActivity extends BaseActivity implements WalletSupportContract.View {
    private EditText etSubject, etContent;
    private Spinner spType;
    private int type;
    private ArrayList<WalletSupportModel> data;
    /**
     * Default empty strings mean the ids that belong to the other request type are sent as empty
     * strings.
     */
    private String historyIncomeId = "", withdrawId = "", historyWalletId = "";
    @Inject
    public WalletSupportContract.Presenter<WalletSupportContract.View> presenter;

    private void loadData() {
        presenter.loadData();
    }

    /**
     * walletId is turned into a String because onCreate reads it back with getStringExtra, which
     * would give null for an int extra.
     */
    public static Intent newIntentDeposit(Context context, int walletId) {
        Intent i = new Intent(context, WalletSupportActivity.class);
        i.putExtra("type", 2);
        i.putExtra("wallet_id", String.valueOf(walletId));
        return i;
    }

    public static Intent newIntentRevenue(Context context, String incomeId, String withdrawId) {
        Intent i = new Intent(context, WalletSupportActivity.class);
        i.putExtra("type", 1);
        i.putExtra("income_id", incomeId);
        i.putExtra("withdraw_id", withdrawId);
        return i;
    }

    /**
     * Subject and content each need at least 5 characters, and either failure shows the same
     * enter_subject message. The method returns silently when the spinner position lies past the
     * end of the loaded categories.
     */
    private void send() {
        if (StringUtils.isEmpty(etSubject.getText().toString()) || etSubject.getText().length()<5) {
            Toast.makeText(this, R.string.enter_subject, Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(etContent.getText().toString()) || etContent.getText().length()<5) {
            Toast.makeText(this, R.string.enter_subject, Toast.LENGTH_SHORT).show();
            return;
        }
        if (spType.getSelectedItemPosition() >= data.size()) {
            return;
        }
        WalletSupportModel model = data.get(spType.getSelectedItemPosition());
        String typeId = model.getId();
        // The progress dialog stays up until showDataSubmit hides it.
        showProgressDialog();
        presenter.createSupport(type, typeId, etSubject.getText().toString(), etContent.getText().toString(), historyIncomeId, withdrawId, historyWalletId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        // The presenter is attached before any call that can deliver results back to this view.
        presenter.onAttach(this);
        int companyId = presenter.getCacheDataModel().getCompanyId();
        setTitleHeader(getString(R.string.activity_support));
        // This branch returns early, so the form fields, spinner and data list stay null and
        // loadData is never called.
        if (companyId == 2) {
            setContentView(R.layout.activity_mlo_support);
            View btCall = findViewById(R.id.btCallMLO);
            if (btCall != null) {
                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btCall, presenter.getCacheDataModel().getColorButtonDefault());
                btCall.setOnClickListener(v -> {
                    VindotcomUtils.callPhone(this, "0900000000");
                });
            }
            return;
        }
        Intent i = getIntent();
        if (i != null) {
            // A missing type reads as -1, and like any value other than 1 or 2 it closes the
            // screen.
            type = i.getIntExtra("type", -1);
            if (type == 1) {
                historyIncomeId = i.getStringExtra("income_id");
                withdrawId = i.getStringExtra("withdraw_id");
            } else if (type == 2) {
                historyWalletId = i.getStringExtra("wallet_id");
            } else {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_wallet_support);
        etSubject = findViewById(R.id.etSubject);
        etContent = findViewById(R.id.etContent);
        // The IME send action on the content field submits the same way the button does. Returning
        // true consumes the action.
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        spType = findViewById(R.id.spType);
        Button btSend = findViewById(R.id.btSend);
        btSend.setOnClickListener(v -> send());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSend, presenter.getCacheDataModel().getColorButtonDefault());
        // The list is created before loadData so that showData has a list to append to.
        data = new ArrayList<>();
        loadData();

    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<WalletSupportModel> data) {
        // Each call appends to the existing list and sets a new adapter over it.
        this.data.addAll(data);
        ArrayAdapter<WalletSupportModel> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner_item, this.data);
        adapter.setDropDownViewResource(R.layout.simple_spinner_item);
        spType.setAdapter(adapter);
    }

    @Override
    public void showDataSubmit(DataParser<?> parser) {
        hideProgressDialog();
        Toast mToast;
        // The presenter passes null when the request itself failed. Success shows a toast and
        // finishes, and a server error shows its message or falls back to error_network.
        if (parser == null) {
            mToast = Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT);
        } else if (parser.isNotError()) {
            Toast.makeText(getApplicationContext(), "Gửi yêu cầu thành công", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            String message = !StringUtils.isEmpty(parser.getMessage()) ? parser.getMessage() : getString(R.string.error_network);
            mToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void showError(@Nullable String message) {
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.error_network);
        }
        // Retry reloads the categories, and the other action closes the screen.
        showDialogMessageRetry(message, v -> loadData(), v -> finish());
    }
}
