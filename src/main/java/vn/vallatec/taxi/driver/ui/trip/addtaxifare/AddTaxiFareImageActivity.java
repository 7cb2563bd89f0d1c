/*
 * Screen where the driver enters the taximeter amount and photographs the meter, then uploads both
 * for a trip. newIntent carries a request id and a widget id, which onCreate reads before
 * injecting and attaching the presenter and wiring the capture, save and background-tap handlers.
 * A capture writes the camera output to a new file whose path stays in pendingImageUrl until the
 * camera returns OK; only then does it become imageUrl, and the save button is shown. Saving
 * checks the amount and the photo, lets the presenter upload, and on success returns the amount to
 * the caller.
 */
package vn.vallatec.taxi.driver.ui.trip.addtaxifare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

public class AddTaxiFareImageActivity extends BaseActivity implements View.OnClickListener, AddTaxiFareImageContract.View {
    private CurrencyEditText etMoney;
    private ImageView ivContent;
    private Button btSave;

    @Inject
    public AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View> presenter;

    /**
     * Path of the photo that will be uploaded; null until a capture returns RESULT_OK.
     */
    private String imageUrl;

    /**
     * Path of the file handed to the camera but not yet confirmed; it is promoted to imageUrl only
     * on RESULT_OK.
     */
    private String pendingImageUrl;

    /**
     * Read from the request_id extra, 0 when the extra is absent, and sent with the upload.
     */
    private int requestId;

    private String widgetId;

    /**
     * The extra keys written here must match the ones read in onCreate.
     */
    public static Intent newIntent(Context context, int requestId, String widgetId) {
        Intent intent = new Intent(context, AddTaxiFareImageActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("widget_id", widgetId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_taxi_fare_image);

        setTitleHeader("Th\u00eam c\u01b0\u01a1\u0301c phi\u0301 tr\u00ean \u0111\u00f4\u0300ng h\u00f4\u0300");

        // Injection must run before onAttach and before presenter.getCacheDataModel() is used for
        // the button colours below.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        final Intent intent = getIntent();

        requestId = intent.getIntExtra("request_id", 0);
        widgetId = intent.getStringExtra("widget_id");

        etMoney = findViewById(R.id.etMoney);
        ivContent = findViewById(R.id.ivContent);

        Button btCapture = findViewById(R.id.btCapture);
        btCapture.setOnClickListener(this);

        findViewById(R.id.clRoot).setOnClickListener(this);

        btSave = findViewById(R.id.btSave);
        btSave.setOnClickListener(this);

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btCapture, presenter.getCacheDataModel().getColorButtonDefault());
        BackgroundManager.updateDefaultBackgroundButton(btSave, presenter.getCacheDataModel().getColorButtonDefault());
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7 is the request code passed to startActivityForResult in onClick; results for other
        // codes are left to the base class.
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                // The save button is made visible only here, which ties it to having a confirmed
                // photo.
                imageUrl = pendingImageUrl;
                ImageLoader.imageClient(this, imageUrl, ivContent);
                btSave.setVisibility(View.VISIBLE);
            } else {
                // On cancel the previously captured photo and its path are kept.
                pendingImageUrl = null;
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Chụp ảnh
            case R.id.btCapture:
                // Three checks run in turn: the device has a camera, the camera permission is
                // granted, and some app can handle the capture intent. If no app resolves, the tap
                // does nothing.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    boolean permission = hasPermission(Manifest.permission.CAMERA);
                    if (permission) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            File photoFile;
                            try {
                                // The path is stored before launch so onActivityResult can find
                                // the file; the camera writes to it through the content URI from
                                // FileProvider, whose authority must match the provider declared
                                // for the app.
                                photoFile = VindotcomUtils.createImageFile(this);
                                pendingImageUrl = photoFile.getAbsolutePath();

                                Uri photoURI = FileProvider.getUriForFile(this, "ml.online.driver.android.fileprovider", photoFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(takePictureIntent, 7);
                            } catch (IOException ex) {
                                // If the file cannot be created, no camera is launched and the
                                // pending path is cleared.
                                pendingImageUrl = null;
                                ex.printStackTrace();
                                Toast.makeText(this, "Kh\u00f4ng th\u1ec3 t\u1ea1o t\u1ec7p \u1ea3nh.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(this, "Vui lo\u0300ng c\u00e2\u0301p quy\u00ea\u0300n s\u01b0\u0309 du\u0323ng camera m\u01a1\u0301i s\u01b0\u0309 du\u0323ng ti\u0301nh n\u0103ng na\u0300y.", Toast.LENGTH_SHORT).show();
                        // 1024 is the request code for this permission prompt.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1024);
                    }
                } else {
                    Toast.makeText(this, "Thi\u00ea\u0301t bi\u0323 kh\u00f4ng h\u00f4\u0303 tr\u01a1\u0323 camera.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Lưu ảnh
            case R.id.btSave:
                uploadTaxiFare();
                break;

            // Vùng ẩn bàn phím
            case R.id.clRoot:
                KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
                break;
        }
    }

    private void uploadTaxiFare() {
        // A raw value of 0 or less stops here with a toast, before the photo is checked.
        final long rawValue = etMoney.getRawValue();

        if (rawValue <= 0) {
            Toast.makeText(this, "Vui lo\u0300ng nh\u00e2\u0323p s\u00f4\u0301 ti\u00ea\u0300n \u0111\u00f4\u0300ng h\u00f4\u0300", Toast.LENGTH_LONG).show();
            return;
        }

        if (StringUtils.isEmpty(imageUrl)) {
            Toast.makeText(this, "Vui lo\u0300ng ta\u0309i a\u0309nh l\u00ean", Toast.LENGTH_LONG).show();
            return;
        }

        // The progress dialog is closed again by showData or showError. The raw value is read a
        // second time and widened to double for the presenter, and the stored path is turned into
        // a file Uri.
        showProgressDialog();
        presenter.uploadImage(this, Uri.fromFile(new File(imageUrl)), etMoney.getRawValue(), requestId, widgetId);
    }

    @Override
    public void showData(DataParser<?> parser) {
        hideProgressDialog();

        // The toast shows on both outcomes and falls back to the network-error text when the
        // server message is empty.
        Toast.makeText(this, StringUtils.isEmpty(parser.getMessage()) ? getString(R.string.error_network) : parser.getMessage(), Toast.LENGTH_LONG).show();

        // Only on success is the amount returned as the money extra with RESULT_OK; on error the
        // screen stays open so the driver can try again.
        if (parser.isNotError()) {
            Intent intent = new Intent();
            intent.putExtra("money", etMoney.getRawValue());
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void showError(@Nullable String message) {
        hideProgressDialog();
        Toast.makeText(this, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_LONG).show();
    }
}
