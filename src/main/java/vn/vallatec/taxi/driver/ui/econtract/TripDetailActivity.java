/*
 * Shows one trip's details for a trip id passed in the launching intent: pickup time, addresses,
 * distance, customer, fare, promotion, final payment and vehicle type. Tapping the e-contract link
 * opens that trip's contract screen. onCreate injects the presenter, attaches itself, reads the
 * id, binds the views and asks the presenter to load. The presenter answers through showData or
 * showError. Errors open a retry dialog that either reloads or closes the screen, and onDestroy
 * detaches the presenter.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class TripDetailActivity extends BaseActivity implements View.OnClickListener, TripDetailContract.View {

    /**
     * Read once from the "trip_id" extra. It is used for loading, for the header text and for the
     * e-contract intent.
     */
    private String tripId;

    private View tvEContractTitle;
    private View divider5;
    private TextView tvEContract;
    private TextView tvTripId;
    private TextView tvAddressStart;
    private TextView tvTimeStart;
    private TextView tvAddressEnd;
    private TextView tvTypeName;
    private TextView tvDistance;
    private TextView tvCustomerName;
    private TextView tvCustomerPhone;
    private TextView tvMoneyEstimate;
    private TextView tvPromotionAmount;
    private TextView tvGuestPayment;

    @Inject
    public TripDetailContract.Presenter<TripDetailContract.View> mPresenter;

    /**
     * Launching through this method keeps the extra key the same as the one onCreate reads.
     */
    public static Intent newIntent(Context context, String tripId) {
        Intent intent = new Intent(context, TripDetailActivity.class);
        intent.putExtra("trip_id", tripId);
        return intent;
    }

    private void loadData() {
        mPresenter.loadData(tripId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail);
        // Injection must come before onAttach, because mPresenter is unset until the injector
        // runs.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        tripId = getIntent().getStringExtra("trip_id");
        // A missing or empty id closes the screen before any view is bound or data is requested.
        // The presenter stays attached until onDestroy detaches it.
        if (StringUtils.isEmpty(tripId)) {
            finish();
            return;
        }

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btBack).setOnClickListener(this);
        tvEContract = findViewById(R.id.tvEContract);
        tvEContract.setOnClickListener(this);
        tvEContractTitle = findViewById(R.id.tvEContractTitle);
        divider5 = findViewById(R.id.divider5);
        tvTripId = findViewById(R.id.tvTripId);
        tvAddressStart = findViewById(R.id.tvAddressStart);
        tvTimeStart = findViewById(R.id.tvTimeStart);
        tvAddressEnd = findViewById(R.id.tvAddressEnd);
        tvTypeName = findViewById(R.id.tvTypeName);
        tvDistance = findViewById(R.id.tvDistance);
        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvCustomerPhone = findViewById(R.id.tvCustomerPhone);
        tvMoneyEstimate = findViewById(R.id.tvMoneyEstimate);
        tvPromotionAmount = findViewById(R.id.tvPromotionAmount);
        tvGuestPayment = findViewById(R.id.tvGuestPayment);

        // The load starts only after every view is found, because the response callback writes
        // into those views.
        loadData();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both back controls close the screen. The e-contract link opens the contract screen for
        // the same trip id.
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.btBack:
                finish();
                break;
            case R.id.tvEContract:
                startActivity(EContractForTripActivity.newIntent(this, tripId));
                break;
        }
    }

    @Override
    public void showData(TripDataDetail mTrip) {
        updateContent(mTrip);
    }

    @Override
    public void showError(@Nullable String message) {
        // A null or empty message falls back to the generic network error string.
        String error = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;
        // The first action retries the same request for tripId. The second closes the screen.
        showDialogMessageRetry(error, view -> loadData(), view -> finish());
    }

    private void updateContent(TripDataDetail mTrip) {
        // A null trip leaves every view unchanged.
        if (mTrip == null) return;

        tvTimeStart.setText(StringUtils.isEmpty(mTrip.getTimeUp()) ? "" : DateUtil.convertDateTimeFromServer(mTrip.getTimeUp()));
        tvAddressStart.setText(StringUtils.isEmpty(mTrip.getAddressStart()) ? "" : mTrip.getAddressStart());
        tvAddressEnd.setText(StringUtils.isEmpty(mTrip.getAddressEnd()) ? "" : mTrip.getAddressEnd());

        // Distance is in kilometres. Values of 1 or more show one decimal in km, for example 2.34
        // becomes "2.3 km". Smaller values show whole metres, for example 0.4567 becomes 456.7,
        // then "457 m". Locale.US keeps the decimal point as a dot.
        String distance = mTrip.getDistance() >= 1d ? String.format(Locale.US, "%.1f", mTrip.getDistance()) + " km" : String.format(Locale.US, "%.0f", mTrip.getDistance() * 1000d) + " m";
        tvDistance.setText(distance);
        tvCustomerName.setText(StringUtils.isEmpty(mTrip.getCustomerName()) ? "" : mTrip.getCustomerName());
        // The header uses the id from the intent, not one from the response.
        tvTripId.setText(getString(R.string.trip_code) + " #" + tripId);

        tvCustomerPhone.setText(mTrip.getCustomerPhone());
        ImageView ivCustomerAvatar = findViewById(R.id.ivCustomerAvatar);
        ImageLoader.imageAvatar(this, mTrip.getCustomerName(), ivCustomerAvatar, R.drawable.avatar);
        tvMoneyEstimate.setText(VindotcomUtils.getFormatCurrency(mTrip.getMoneyEstimate()));

        // A promotion is shown as a minus amount only when it is above zero. Zero or negative
        // values leave the field blank.
        String promotionText = mTrip.getPromoValue() > 0 ? "- " + VindotcomUtils.getFormatCurrency(mTrip.getPromoValue()) : "";
        tvPromotionAmount.setText(promotionText);

        tvGuestPayment.setText(VindotcomUtils.getFormatCurrency(mTrip.getMoneyFinal()));

        // This block is skipped when the type name is empty or the view was not found, so the view
        // keeps its layout state.
        if (!StringUtils.isEmpty(mTrip.getTypeName()) && tvTypeName != null) {
            tvTypeName.setVisibility(View.VISIBLE);
            Spannable span = new SpannableString(getString(R.string.type_name) + " " + mTrip.getTypeName());
            // Colour and bold cover only the trailing type name. The start is the total length
            // minus the name's length: a 4-character label, a space and "VIP" give length 8, so
            // the span is 5 to 8.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.actionbar_background)), span.length() - mTrip.getTypeName().length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), span.length() - mTrip.getTypeName().length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTypeName.setText(span);
        }
        // Any value other than 1 hides the e-contract title, link and divider. Nothing here makes
        // them visible, so when the value is 1 they keep their layout default.
        if (mTrip.getShowEContract() != 1) {
            tvEContractTitle.setVisibility(View.GONE);
            tvEContract.setVisibility(View.GONE);
            if (divider5 != null) {
                divider5.setVisibility(View.GONE);
            }
        }
    }
}
