/*
 * Shows a payment QR code in a dialog that cannot be cancelled, and closes it when the presenter
 * reports a result. onCreate reads the arguments into fields, attaches the presenter, hands it the
 * request id and calls loadInterval(0). onCreateView then does one of three things: asks the
 * presenter for a code when none was passed, encodes the code string into a bitmap off the UI
 * thread, or loads it as an image URL. The presenter answers through showDataQRCodeMCC and
 * showDataCheckPaymentStatus. For billing id 17 a countdown to expiredAt is shown, and the close
 * button goes through a presenter cancel call instead of dismissing at once.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.qrcode;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class QRCodeFragment extends BaseDialogFragment implements CheckPaymentContract.View {

    /**
     * Holds either a URL or a raw payload. When it is null or empty, generateQRCode asks the
     * presenter for one, and showDataQRCodeMCC overwrites it with the fetched value.
     */
    private String qrCode = null;
    private int billingId = 0;
    private String requestId;
    private String expiredAt;

    private ImageView ivContent;
    private Button btClose;
    private android.os.CountDownTimer cdTimer;
    /**
     * The image padding is animated between these two values: zoomInPadding of 0 lets the code
     * fill the view, and zoomOutPadding insets it on all four sides.
     */
    private int zoomInPadding;
    private int zoomOutPadding;
    /**
     * Toggled on each tap. onCreateView resets it to false so that a recreated view matches the
     * zoomed-out padding set there.
     */
    private boolean isZoom = false;
    private boolean isGenCode = false;

    /**
     * Set only when the host context implements PaymentListener; otherwise onPause reports
     * nothing.
     */
    private PaymentListener listener;

    @Inject
    public SchedulerProvider schedulerProvider;

    @Inject
    public CompositeDisposable compositeDisposable;

    @Inject
    public CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter;

    private ProgressBar pbLoading;
    private TextView tvDescription;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PaymentListener) {
            listener = (PaymentListener) context;
        }
        // Must run before onCreate, which calls mPresenter; without it the injected fields are
        // still null there.
        getComponent().inject(this);
    }

    /**
     * Passes no code, so generateQRCode will request one from the presenter through
     * createQRCodeMCC.
     */
    public static QRCodeFragment newInstance() {
        QRCodeFragment fragment = new QRCodeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    public static QRCodeFragment newInstance(String url) {
        QRCodeFragment fragment = new QRCodeFragment();
        fragment.setCancelable(false);

        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * isGen true forces url to be encoded as QR content instead of being fetched as an image.
     */
    public static QRCodeFragment newInstance(String url, int billingId, String requestId, String expiredAt, boolean isGen) {
        QRCodeFragment fragment = new QRCodeFragment();
        fragment.setCancelable(false);

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("billing_id", billingId);
        args.putString("request_id", requestId);
        args.putString("expired_at", expiredAt);
        args.putBoolean("is_gen_code", isGen);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            qrCode = args.getString("url", null);
            billingId = args.getInt("billing_id", 0);
            // Missing request id and expiry default to empty strings. An empty expiredAt makes the
            // parse in startCountDownTimer fail, so the timer falls back to one minute.
            requestId = args.getString("request_id", "");
            expiredAt = args.getString("expired_at", "");
            isGenCode = args.getBoolean("is_gen_code", false);
        }

        int zoomOutSize;
        // Example: a phone 1080 px wide gives 1080*5/6 = 900 and a padding of 150; a tablet 1200
        // px wide gives 800 and an integer padding of 133.
        if (VindotcomUtils.isTabletDevice(activity)) {
            zoomOutSize = (VindotcomUtils.widthScreen(activity) * 2 / 3);
        } else {
            zoomOutSize = (VindotcomUtils.widthScreen(activity) * 5 / 6);
        }
        zoomInPadding = 0;
        zoomOutPadding = zoomOutSize / 6;

        // The view is attached first so the presenter has somewhere to report results of the
        // following calls.
        mPresenter.onAttach(this);
        mPresenter.setRequestId(requestId);
        mPresenter.loadInterval(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code, container, false);

        ivContent = view.findViewById(R.id.ivContent);

        isZoom = false;
        // Starts zoomed out, consistent with isZoom being false.
        ivContent.setPadding(zoomOutPadding, zoomOutPadding, zoomOutPadding, zoomOutPadding);
        ivContent.setOnClickListener(v -> {
            isZoom = !isZoom;
            animation();
        });

        btClose = view.findViewById(R.id.btClose);

        pbLoading = view.findViewById(R.id.pbLoading);
        pbLoading.setVisibility(View.GONE);
        btClose.setOnClickListener(v -> cancelQRMCC());

        // Runs after ivContent and pbLoading are bound, since each rendering path uses both.
        generateQRCode();

        tvDescription = view.findViewById(R.id.tvDescription);
        // Only billing id 17 shows the description and starts the countdown; for any other id
        // cdTimer stays null.
        if (billingId != 17) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());

            startCountDownTimer();
        }

        return view;
    }

    @Override
    public void onDetach() {
        // cdTimer is null unless the countdown was started for billing id 17.
        if (cdTimer != null)
            cdTimer.cancel();

        mPresenter.onDetach();
        // Disposing stops a pending bitmap encoding from delivering to views that are gone;
        // anything added afterwards is disposed immediately by RxJava.
        compositeDisposable.dispose();
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Raises the dialog window's brightness to full while it is shown.
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;

            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    private void animation() {
        // Starts from the current right padding (all four sides are kept equal), so a tap during
        // an animation reverses smoothly. Example: at 150 px, a tap that zooms in animates 150 to
        // 0 over 200 ms.
        int targetPadding = isZoom ? zoomInPadding : zoomOutPadding;

        ValueAnimator pvhAnimation = ValueAnimator.ofInt(ivContent.getPaddingRight(), targetPadding);

        pvhAnimation.addUpdateListener(valueAnimator -> ivContent.setPadding((Integer) valueAnimator.getAnimatedValue(),
                (Integer) valueAnimator.getAnimatedValue(),
                (Integer) valueAnimator.getAnimatedValue(),
                (Integer) valueAnimator.getAnimatedValue()));

        pvhAnimation.setDuration(200);
        pvhAnimation.start();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (listener != null) {
            // Every pause, including the one caused by dismissal, reports onPaymentCancel(0) when
            // a listener exists.
            listener.onPaymentCancel(0);
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    /**
     * For billing id 17 the button is disabled so only one cancel request is sent; the dialog
     * closes later, when showDataQRCodeMCC is called with isCancel true.
     */
    public void cancelQRMCC() {
        if (billingId != 17) {
            dismissAllowingStateLoss();
            return;
        }

        pbLoading.setVisibility(View.VISIBLE);
        btClose.setEnabled(false);
        mPresenter.cancelQRCodeMCC(requestId, qrCode, billingId);
    }

    private void generateQRCode() {
        if (StringUtils.isEmpty(qrCode)) {
            mPresenter.createQRCodeMCC();
        } else
        if (isGenCode || (!qrCode.startsWith("http://") && (!qrCode.startsWith("https://") || billingId == 11))) {
            generateImage();
        } else {
            ImageLoader.imageQRCode(activity, qrCode, ivContent, pbLoading, view -> {
                // A load failure arriving after detach is ignored instead of touching the
                // activity.
                if (isDetached())
                    return;

                Toast.makeText(activity, R.string.please_try_again_network, Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            });
        }
    }

    private void generateImage() {
        pbLoading.setVisibility(View.VISIBLE);
        // Encoding runs on the computation scheduler and the bitmap is applied on the UI
        // scheduler.
        compositeDisposable.add(Observable.fromCallable(() -> {
                    Bitmap bitmap;
                    try {
                        int w = VindotcomUtils.widthScreen(activity);
                        // The bitmap width is the full screen width. Billing ids 4, 11 and 5 each
                        // pass a different decoded drawable to encodeAsBitmap; every other id uses
                        // the overload without one.
                        if (billingId == 4) {
                            bitmap = VindotcomUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, w, BitmapFactory.decodeResource(getResources(), R.drawable.ic_vnpay));
                        } else if (billingId == 11) {
                            bitmap = VindotcomUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, w, BitmapFactory.decodeResource(getResources(), R.drawable.momo));
                        } else if (billingId == 5) {
                            bitmap = VindotcomUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, w, BitmapFactory.decodeResource(getResources(), R.drawable.zalo_pay));
                        } else {
                            bitmap = VindotcomUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, w);
                        }
                    } catch (Exception e) {
                        // In RxJava 2 a null from fromCallable is delivered as an error, so a
                        // failed encoding reaches the error handler and dismisses the dialog.
                        return null;
                    }
                    return bitmap;
                })
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.ui())
                .subscribe(bitmap -> {
                    ivContent.setImageBitmap(bitmap);
                    pbLoading.setVisibility(View.GONE);
                }, throwable -> dismissAllowingStateLoss()));
    }

    @Override
    public void showDataCheckPaymentStatus(@Nullable CheckPaymentStatus status, int errorCode, @Nullable String mess, boolean isForced) {
        // Only payment status "1" closes the dialog; errorCode, mess and isForced are not used.
        if (null != status && "1".equals(status.getPaymentStatus())) {
            if (!isDetached())
                dismissAllowingStateLoss();
        }
    }

    @Override
    public void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> response) {

    }

    @Override
    public void showDataQRCodeMCC(DataParser<?> response, boolean isCancel) {
        // isCancel false answers createQRCodeMCC, and true answers cancelQRCodeMCC.
        if (!isCancel) {
            if (null == response) {
                Toast.makeText(activity, R.string.please_try_again_network, Toast.LENGTH_SHORT).show();
            } else if (response.isNotError() && response.isDataNotEmpty()) {
                // The fetched code goes back through generateQRCode; if it were empty, another
                // fetch would be requested.
                qrCode = ((QRCodeModel) response.getData()).getQr();
                generateQRCode();
                return;
            } else {
                Toast.makeText(activity, !StringUtils.isEmpty(response.getMessage()) ? response.getMessage() : getString(R.string.image_not_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            pbLoading.setVisibility(View.GONE);
            if (null == response) {
                Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
            }
        }
        // Every path except a successful fetch ends here. A cancel with a non-null response closes
        // without a toast.
        dismissAllowingStateLoss();
    }

    private void startCountDownTimer() {
        // Falls back to one minute when the expiry time is missing, unparsable or already past
        long duration = 60 * 1000;
        try {
            Date expire = Constants.spDateFormatServer.parse(expiredAt);
            Date now = new Date();
            // Example: an expiry 90 s ahead gives rem 90000, so the timer runs 90 s; a past expiry
            // leaves the one-minute default.
            long rem = expire.getTime() - now.getTime();
            if (rem > 0) {
                duration = rem;
            }
        } catch (Exception e) {
        }

        tvDescription.setTextColor(ContextCompat.getColor(activity, R.color.black));
        // Ticks once per second, rewriting the description each time.
        cdTimer = new android.os.CountDownTimer(duration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String txt = DateUtil.getTimeMediaFromDuration(millisUntilFinished);
                StringBuilder builder = new StringBuilder("M\u00e3 h\u1ebft hi\u1ec7u l\u1ef1c sau ");
                // startPos and endPos bracket only the appended time text, so the colour span
                // covers the time and not the fixed prefix.
                int startPos = builder.length();
                builder.append(txt);
                int endPos = builder.length();

                Spannable spanText = Spannable.Factory.getInstance().newSpannable(builder);
                spanText.setSpan(
                        new ForegroundColorSpan(
                                ContextCompat.getColor(
                                        getBaseActivity(
                                                QRCodeFragment.this),
                                        R.color.green)),
                        startPos,
                        endPos,
                        0);

                getDescriptionView(QRCodeFragment.this).setText(spanText);
            }

            @Override
            public void onFinish() {
                // On expiry the whole text turns red and is replaced with the fixed expired
                // message.
                getDescriptionView(QRCodeFragment.this).setTextColor(
                        ContextCompat.getColor(
                                getHostActivity(QRCodeFragment.this),
                                R.color.red));

                getDescriptionView(QRCodeFragment.this).setText("M\u00e3 \u0111\u00e3 h\u1ebft h\u1ea1n");
            }
        }.start();
    }

    /**
     * These static accessors let the anonymous timer reach the fragment's fields. getBaseActivity
     * and getHostActivity return the same activity field.
     */
    public static TextView getDescriptionView(QRCodeFragment qrCodeFragment) {
        return qrCodeFragment.tvDescription;
    }

    public static BaseActivity getBaseActivity(QRCodeFragment qrCodeFragment) {
        return qrCodeFragment.activity;
    }

    public static BaseActivity getHostActivity(QRCodeFragment qrCodeFragment) {
        return qrCodeFragment.activity;
    }
}
