/*
 * Launches an external member app from the card screen to check a balance or change a PIN.
 * onCreate inflates the layout and injects dataManager. It then tints the card image and registers
 * this activity as click listener on the two action views. onClick builds one JSON payload from
 * branch preferences and cached driver data and sends it in an implicit intent, whose "action"
 * extra picks the operation. A failure to launch ends in a toast instead of a crash.
 */
package vn.vallatec.taxi.driver.ui.mcc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.RequestVNPaySmartPosMCCModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

public class MCCManagerActivity extends BaseActivity implements View.OnClickListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, MCCManagerActivity.class);
    }

    /**
     * Set by MCCManagerActivity_MembersInjector during getActivityComponent().inject(this), so it
     * stays null until onCreate reaches that call.
     */
    @Inject
    public DataManager dataManager;

    @Override
    public void onClick(View v) {
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // Empty strings and "0" fill the fields that have no local source. The payload is
            // built before the view check, so it exists even when the click is then ignored.
            RequestVNPaySmartPosMCCModel.AdditionalDataSPos addData = new RequestVNPaySmartPosMCCModel.AdditionalDataSPos(
                    dataManager.getPreferStore().getBranchName(),
                    dataManager.getPreferStore().getBranchAddress(),
                    "",
                    dataManager.getCacheDataModel().getDriverCode(),
                    dataManager.getCacheDataModel().getDriverName(),
                    dataManager.getCacheDataModel().getTaxiSerial(),
                    "",
                    "",
                    "0"
            );
            // Both actions send this same payload; only the action value differs between the two
            // cases.
            RequestVNPaySmartPosMCCModel.VNPaySPosMCCChangePINBalanceModel changePINBalanceModel =
                    new RequestVNPaySmartPosMCCModel.VNPaySPosMCCChangePINBalanceModel(
                            dataManager.getCacheDataModel().getDriverCode(),
                            dataManager.getCacheDataModel().getTaxiSerial(),
                            addData
                    );

            Intent intent = new Intent("com.vnpay.memberapp.MerchantAction");
            intent.setData(Uri.parse("memberapp://ml.online.driver"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            RequestVNPaySmartPosMCCModel rqModel;
            // Any view other than tvBalance or tvChangePIN returns here, so nothing is launched.
            switch (v.getId()) {
                default:
                    return;
                case R.id.tvBalance:
                    rqModel = new RequestVNPaySmartPosMCCModel(RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.BALANCE, gson.toJson(changePINBalanceModel));
                    intent.putExtra("action", rqModel.getAction().getValue());
                    intent.putExtra("merchant_request_data", rqModel.getMerchantRequestData());
                    break;
                case R.id.tvChangePIN:
                    rqModel = new RequestVNPaySmartPosMCCModel(RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.CHANGE_PIN, gson.toJson(changePINBalanceModel));
                    intent.putExtra("action", rqModel.getAction().getValue());
                    intent.putExtra("merchant_request_data", rqModel.getMerchantRequestData());
                    break;
            }
            // Request code 6 tags the result that comes back from the external app.
            startActivityForResult(intent, 6);
        } catch (Exception ex) {
            // Any exception from the block lands here, including the ActivityNotFoundException
            // that startActivityForResult throws when no installed app resolves the intent.
            Toast.makeText(MCCManagerActivity.this, R.string.message_not_install_mcc_member_app, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcc_manager);
        setTitleHeader(getString(R.string.mcc_card));
        // Injection must run before the next line, which is the first to dereference dataManager.
        getActivityComponent().inject(this);
        BackgroundManager.updateTintColorImage((ImageView) findViewById(R.id.ivMCC), dataManager.getCacheDataModel().getColorPrimary());
        findViewById(R.id.tvChangePIN).setOnClickListener(this);
        findViewById(R.id.tvBalance).setOnClickListener(this);
    }
}
