/*
 * Full-screen readout of the running fare from the on-board box: distance, total money, waiting
 * time and money, distance money and unit price, plus a button that turns waiting-time charging on
 * or off. The intent from newIntent seeds the first values. Later readings arrive through
 * onSmartTaxiMetEvent, are kept in taxiMetEvent and redrawn in onResume, and every value passes
 * through updateMoneyWithBox. init must run after injection, because branding, the box id and
 * button visibility come from the presenter's cache. Tapping the toggle sends a command to the box
 * and briefly ignores box state.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.di.component.DaggerActivityComponent;
import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.ui.base.BaseLocalizationActivity;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class MoneyDistanceDetailActivity extends BaseLocalizationActivity implements MoneyDistanceDetailContract.View, View.OnClickListener {
    @Inject
    public MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> mPresenter;

    private TextView tvDistance;//TV khoảng cách
    private TextView tvMoney;//TV tiền
    private TextView tvWaitingTime;//TV cho thời gian cho
    private TextView tvUnitPrice;//TV đơn giá
    private TextView tvWaitingMoney;//TV tiền chờ
    private TextView tvDistanceMoney;//TV tiền khoảng ha
    private Button btCancelWaitingTime;//Button huy cho
    /**
     * Cleared for three seconds after each tap on the toggle; while false, incoming readings
     * cannot change isWaitingTime or the toggle's label.
     */
    private boolean isUpdateWaitingTime = true;//trạng thái có thể cập nhật dữ liệu mới nhận từ đầu đọc không
    private boolean isWaitingTime = true;//trạng thái có cho hay không
    public SmartTaxiMetEvent taxiMetEvent;//dữ liệu Taxi met mới nhất nhận được
    /**
     * Box id read from the cache in init; it picks which box the toggle command addresses and
     * whether the toggle starts hidden.
     */
    private int smartBoxId;

    /**
     * Formats a millisecond span as HH:MM:SS with each part zero-padded. For example, 3725000 ms
     * gives 1 h, 2 min and 5 s, shown as "01:02:05". Zero or negative input stays "00:00:00", and
     * hours of 10 or more print unpadded.
     */
    private static String getTimeString(long duration){
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        if (duration > 0) {
            hours = (int) duration / 3600000;
            minutes = (int) ((duration - 3600000 * hours)) / 60000;
            seconds = (int) ((duration - 3600000 * hours - 60000 * minutes)) / 1000;
        }

        return (hours >= 10 ? hours : "0" + hours) + ":"
                + ((minutes >= 10) ? minutes : "0" + minutes) + ":"
                + ((seconds >= 10) ? seconds : "0" + seconds);
    }

    /**
     * These extra keys must match the ones read in init; timeWaiting is in seconds, like
     * updateMoneyWithBox's waitingTime.
     */
    public static Intent newIntent(Context context, String money, String distance, int timeWaiting, boolean enable2Way){
        Intent intent = new Intent(context, MoneyDistanceDetailActivity.class);
        intent.putExtra("data_money", money);
        intent.putExtra("data_distance", distance);
        intent.putExtra("time_waiting", timeWaiting);
        intent.putExtra("enable_2_way", enable2Way);
        return intent;
    }
    /**
     * Called from both onCreate and onNewIntent, so views, listeners and starting values are bound
     * again whenever a new intent reaches this instance. A missing time_waiting extra gives -1,
     * which leaves the waiting-time text as it was.
     */
    private void init(Intent intent) {
        String money = intent.getStringExtra("data_money");
        String distance = intent.getStringExtra("data_distance");
        int timeWaiting = intent.getIntExtra("time_waiting", -1);
        boolean enable2Way = intent.getBooleanExtra("enable_2_way", false);

        ImageView ivRotation = findViewById(R.id.ivRotation);
        // ivRotation and tvClose may be absent from the inflated layout, so their listeners are
        // set only when found.
        if(ivRotation != null){
            ivRotation.setOnClickListener(this);
        }

        tvDistance = findViewById(R.id.tvDistance);
        tvMoney = findViewById(R.id.tvMoney);
        tvWaitingTime = findViewById(R.id.tvWaitingTime);
        tvUnitPrice = findViewById(R.id.tvUnitPrice);
        tvWaitingMoney = findViewById(R.id.tvWaitingMoney);
        tvDistanceMoney = findViewById(R.id.tvDistanceMoney);
        findViewById(R.id.tv2WayLabel).setVisibility(enable2Way? View.VISIBLE : View.GONE);

        View rootView = findViewById(R.id.rootView);
        ImageView ivLogo = findViewById(R.id.ivLogo);
        int resId;
        // Company id 2 gets its own logo and the cached primary colour as background; any other id
        // gets a black background and the default logo.
        if(mPresenter.getCacheDataModel().getCompanyId() == 2){
            resId = R.drawable.logo_mailinh;
            BackgroundManager.updateBackgroundView(rootView, mPresenter.getCacheDataModel().getColorPrimary());
        } else {
            rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            resId = R.drawable.logo_driver;
        }
        ImageLoader.imageClient(this, resId, ivLogo);
        View tvClose = findViewById(R.id.tvClose);
        if (tvClose != null)
            tvClose.setOnClickListener(this);

        btCancelWaitingTime = findViewById(R.id.btCancelWaitingTime);
        btCancelWaitingTime.setOnClickListener(this);
        findViewById(R.id.tvShowTaxiFare).setOnClickListener(this);

        // Seeds the screen from the extras. A waiting money of -1 shows the zero-amount text, a
        // distance money of -1 blanks that field, a unit price of 0 leaves that field unchanged,
        // and a flag of -1 leaves the toggle as laid out.
        updateMoneyWithBox(money, distance, timeWaiting, -1, -1, 0, -1);

        smartBoxId = mPresenter.getCacheDataModel().getSmartBoxId();
        // The toggle is hidden but keeps its space unless the box id is 1 or 2. A later reading
        // with waiting time enabled makes it visible again in updateMoneyWithBox.
        if(smartBoxId != 2 && smartBoxId != 1){
            btCancelWaitingTime.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the activity so the layout is inflated again for the new configuration.
        recreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onAttach and init, because both use mPresenter and its
        // cache.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((MainApp) getApplication()).getComponent())
                .build().inject(this);
        mPresenter.onAttach(this);
        // The stored orientation is applied only on a fresh start, not when restoring from saved
        // state.
        if (savedInstanceState == null) {
            setRequestedOrientation(mPresenter.getDataManager().getPreferStore().getOrientation());
        }

        setContentView(R.layout.fragment_money_distance_on_trip);
        BackgroundManager.initColorActionBar(this, mPresenter.getCacheDataModel().getColorPrimary(),
                mPresenter.getCacheDataModel().getColorPrimaryDark());
        init(getIntent());
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainApp.getInstance().setCurrentActivity(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen as the app's current activity while it is in front (onPause clears
        // it), then redraws from the last stored reading.
        MainApp.getInstance().setCurrentActivity(this);
        if(taxiMetEvent != null){
            onSmartTaxiMetEvent(taxiMetEvent);
        }
    }

    @Override
    public void onSmartTaxiMetEvent(SmartTaxiMetEvent event) {
        // Null events are dropped before being stored, so taxiMetEvent only ever holds a non-null
        // reading. A disabled waiting-time flag maps to -1, which leaves the toggle alone rather
        // than switching it off.
        if(event == null)
            return;
        taxiMetEvent = event;
        updateMoneyWithBox(event.getMoney(), event.getDistance(), event.getWaitingTime(),
                event.getWaitingTimeMoney(), event.getDistanceMoney(),
                event.getUnitPrice(), event.isEnableWaitingTime() ? 1 : -1);
    }

    /**
     * @param waitingTime seconds
     * @param isWaitingTime 1 when waiting time is counted, other positive values when not, 0 or less to leave the button as is
     */
    private void updateMoneyWithBox(String money, String distance, int waitingTime, int waitingTimeMoney, int distanceMoney, int unitPrice, int isWaitingTime){
        if (waitingTime >= 0 && tvWaitingTime != null) {
            tvWaitingTime.setText(getTimeString(waitingTime * 1000L));
        }
        tvDistanceMoney.setText(distanceMoney >= 0 ? VindotcomUtils.getFormatCurrency(distanceMoney) : "");
        if(isWaitingTime > 0){
            if(btCancelWaitingTime.getVisibility() != View.VISIBLE){
                btCancelWaitingTime.setVisibility(View.VISIBLE);
            }
            // The label is rewritten only when the box's state differs from the local one and no
            // tap came within the last three seconds. For example, if a tap turns charging off and
            // a reading still reporting 1 arrives a second later, that reading is ignored.
            if(isUpdateWaitingTime && ((isWaitingTime == 1) != this.isWaitingTime)){
                this.isWaitingTime = isWaitingTime == 1;
                if(this.isWaitingTime){
                    btCancelWaitingTime.setText("T\u0103\u0301t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300");
                    btCancelWaitingTime.setTextColor(ContextCompat.getColor(this, R.color.black));
                } else {
                    btCancelWaitingTime.setText("B\u00e2\u0323t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300");
                    btCancelWaitingTime.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }
        // Negative waiting money shows the fixed zero-amount text instead of a formatted value.
        if(waitingTimeMoney >= 0){
            tvWaitingMoney.setText(VindotcomUtils.getFormatCurrency(waitingTimeMoney));
        } else {
            tvWaitingMoney.setText("0 \u0111");
        }
        if(unitPrice > 0 && tvUnitPrice != null){
            tvUnitPrice.setText(VindotcomUtils.getFormatCurrency(unitPrice));
        }
        // Distance and money are redrawn only when both views exist and both strings are
        // non-empty. Distance is read as metres and shown in km to three decimals: "1234" becomes
        // "1.234km", with the "km" suffix at 60% size. A string that fails to parse is shown as
        // received.
        if (tvMoney != null && tvDistance != null && !StringUtils.isEmpty(distance) && !StringUtils.isEmpty(money)) {
            try {
                float distanceValue = Float.parseFloat(distance);
                distance = String.format(Locale.US, "%.3f", distanceValue / 1000);
            } catch (Exception ignored){
            }
            try{
                money = VindotcomUtils.getFormatCurrency(Double.parseDouble(money));
            } catch (Exception ignored){
            }
            SpannableString spannableString = new SpannableString(distance + "km");
            spannableString.setSpan(new RelativeSizeSpan(0.6f), distance.length(), spannableString.length(), 0);
            tvDistance.setText(spannableString);
            tvMoney.setText(money);
        }
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivRotation:
                // Switches to landscape when the screen is in portrait; otherwise it keeps the
                // initial value. The choice is saved so that onCreate applies it on the next fresh
                // start.
                int orientation = Configuration.ORIENTATION_PORTRAIT;
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    orientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
                }
                mPresenter.getDataManager().getPreferStore().setOrientation(orientation);
                setRequestedOrientation(orientation);
                break;
            case R.id.btCancelWaitingTime:
                // The three-second block stops readings sent before the box applies the command
                // from flipping the label back. The local state flips first, so the command and
                // the label both use the new value.
                isUpdateWaitingTime = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> isUpdateWaitingTime = true, 3000);
                isWaitingTime = !isWaitingTime;
                BlackBoxFactory.cmdEnableTimeWaiting(smartBoxId, isWaitingTime);
                if(isWaitingTime){
                    btCancelWaitingTime.setText("T\u0103\u0301t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300");
                    btCancelWaitingTime.setTextColor(ContextCompat.getColor(this, R.color.black));
                } else {
                    btCancelWaitingTime.setText("B\u00e2\u0323t ti\u0301nh gi\u01a1\u0300 ch\u01a1\u0300");
                    btCancelWaitingTime.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                break;
            case R.id.tvClose:
                finish();
                break;
            case R.id.tvShowTaxiFare:
                // For box ids other than 8 and 1, a fare table is built from the cached fare and
                // shown through ChatHeadService. The distance thresholds are divided by 1000, so
                // 1500 shows as "1.5" in the first slot, and the free waiting time is passed in
                // seconds. For ids 8 and 1, a config request goes to the box instead.
                int taxiType = mPresenter.getCacheDataModel().getSmartBoxId();
                if(taxiType != 8 && taxiType != 1){
                    UpdateFareEvent fareEvent = mPresenter.getCacheDataModel().getTaxiFare();
                    Intent intent = new Intent(this, ChatHeadService.class);
                    intent.putExtra("ChatHeadService:type", 4);
                    intent.putExtra("ChatHeadService:title", "Gia\u0301 c\u01b0\u01a1\u0301c");
                    intent.putExtra("ChatHeadService:content", getString(R.string.content_taxi_fare,
                            String.format(Locale.US, "%.1f", fareEvent.soMetMoCua/1000.0), VindotcomUtils.getFormatCurrency(fareEvent.giaMoCua),
                            String.format(Locale.US, "%.0f", fareEvent.nguongKmMoc2/1000.0), VindotcomUtils.getFormatCurrency(fareEvent.donGiaMoc2),
                            String.format(Locale.US, "%.0f", fareEvent.nguongKmMoc3/1000.0), VindotcomUtils.getFormatCurrency( fareEvent.dongiaMoc3),
                            String.format(Locale.US, "%.0f", fareEvent.nguongKmMoc4/1000.0), VindotcomUtils.getFormatCurrency(fareEvent.dongiaMoc4),
                            DateUtil.getTimeString(fareEvent.thoiGianChoMienPhi * 1000L, this),
                            fareEvent.giaBuocNhayThoiGianCho + " VND/" + fareEvent.buocNhayThoiGianCho + "s"));
                    VindotcomUtils.startService(this, intent);
                } else {
                    BlackBoxFactory.cmdGetConfig(smartBoxId);
                }
                break;
        }
    }
}
