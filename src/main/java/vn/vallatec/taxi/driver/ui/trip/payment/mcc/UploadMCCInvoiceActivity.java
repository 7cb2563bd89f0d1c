/*
 * Lets a driver photograph an invoice for one request and send it to the server. The request id
 * arrives as an intent extra built by newIntent. onCreate injects and attaches the presenter,
 * closes the screen when the id is empty, and on a fresh start opens the camera at once. The
 * camera writes into a file whose path waits in pendingImageUrl until the result comes back, when
 * it is promoted to imageUrl and shown with the save button. Save hands imageUrl and the id to the
 * presenter, which answers through showData, and both paths survive recreation through the saved
 * instance state.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import android.Manifest;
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
import androidx.core.content.ContextCompat;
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

/**
 * Plays the View role of the upload contract; clicks from all four clickable views are routed
 * through the single onClick.
 */
public class UploadMCCInvoiceActivity extends BaseActivity implements View.OnClickListener, UploadMccInvoiceContract.View {

    private ImageView ivContent;
    @Inject
    public UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> presenter;
    /**
     * Id of the request the invoice belongs to, read from the launch extra; the presenter later
     * parses it as an integer.
     */
    private String requestId;
    /**
     * Path of the last photo the camera confirmed; only this path is ever uploaded, and it stays
     * null until a capture returns RESULT_OK.
     */
    private String imageUrl;
    /**
     * Path of the file handed to the camera but not yet confirmed; it becomes imageUrl only when
     * the capture result is RESULT_OK.
     */
    private String pendingImageUrl;
    private Button btSave;

    /**
     * The id must be non-empty, since onCreate finishes the screen otherwise.
     */
    public static Intent newIntent(Context context, String requestId) {
        Intent intent = new Intent(context, UploadMCCInvoiceActivity.class);
        intent.putExtra("request_id", requestId);
        return intent;
    }

    /**
     * The progress dialog shown here is hidden again in showData, which the presenter calls on
     * both success and failure.
     */
    private void uploadFile() {
        showProgressDialog();
        presenter.uploadInvoice(imageUrl, requestId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 matches the one passed to startActivityForResult when the camera is
        // opened in onClick.
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                // The camera wrote into the file it was given, so that file's path now becomes the
                // confirmed image.
                imageUrl = pendingImageUrl;
                ImageLoader.imageClient(this, imageUrl, ivContent);
                btSave.setVisibility(View.VISIBLE);
            } else {
                // On cancel the previously captured photo and its path are kept.
                pendingImageUrl = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.clRoot:
                KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
                break;
            case R.id.btUpload:
                // Checks run in order: first camera hardware, then camera permission, and only
                // when both pass is a capture started.
                if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    Toast.makeText(this, "Thi\u00ea\u0301t bi\u0323 kh\u00f4ng h\u00f4\u0303 tr\u01a1\u0323 camera.", Toast.LENGTH_SHORT).show();
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Vui lo\u0300ng c\u00e2\u0301p quy\u00ea\u0300n s\u01b0\u0309 du\u0323ng camera m\u01a1\u0301i s\u01b0\u0309 du\u0323ng ti\u0301nh n\u0103ng na\u0300y.", Toast.LENGTH_SHORT).show();
                    // This tap only asks for the permission with request code 1024; the camera is
                    // not opened by it.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1024);
                } else {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = VindotcomUtils.createImageFile(this);
                            // The path is stored before the camera starts so that
                            // onActivityResult, or a recreated activity through saved state, can
                            // find the file the camera writes into.
                            pendingImageUrl = photoFile.getAbsolutePath();
                            // Continue only if the File was successfully created
                            Uri photoURI = FileProvider.getUriForFile(this,
                                    "ml.online.driver.android.fileprovider",
                                    photoFile);
                            // EXTRA_OUTPUT makes the camera write the full image into the file
                            // provider URI instead of returning it in the result intent.
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, 7);
                        } catch (IOException ex) {
                            // On failure no path is kept and the camera is not started.
                            ex.printStackTrace();
                            // Error occurred while creating the File
                            pendingImageUrl = null;
                            Toast.makeText(this, "Kh\u00f4ng th\u1ec3 t\u1ea1o t\u1ec7p \u1ea3nh.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.btSave:
                // Save only warns until a capture has succeeded, because imageUrl is the only path
                // that gets uploaded.
                if (StringUtils.isEmpty(imageUrl)) {
                    Toast.makeText(this, "Vui lo\u0300ng ta\u0309i a\u0309nh l\u00ean", Toast.LENGTH_LONG).show();
                    return;
                }
                uploadFile();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_mcc_invoice);
        // Injection must come before the next line, which is the first use of presenter.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        // A missing or empty id ends the screen right after the presenter is attached; onDestroy
        // still detaches it.
        requestId = getIntent().getStringExtra("request_id");
        if (StringUtils.isEmpty(requestId)) {
            finish();
            return;
        }
        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        findViewById(R.id.clRoot).setOnClickListener(this);
        ivContent = findViewById(R.id.ivContent);
        Button btUpload = findViewById(R.id.btUpload);
        btUpload.setOnClickListener(this);
        btSave = findViewById(R.id.btSave);
        btSave.setOnClickListener(this);
        // A fresh start opens the camera straight away by simulating a tap on upload; after
        // recreation the paths are restored instead, so the camera is not launched a second time.
        if (savedInstanceState == null) {
            onClick(btUpload);
        } else {
            imageUrl = savedInstanceState.getString("image_url");
            pendingImageUrl = savedInstanceState.getString("pending_image_url");
            // Only a confirmed image is shown again; a restored pending path waits for the camera
            // result to arrive.
            if (!StringUtils.isEmpty(imageUrl)) {
                ImageLoader.imageClient(this, imageUrl, ivContent);
                btSave.setVisibility(View.VISIBLE);
            }
        }
        // Colours come from the cached data model reached through the presenter.
        BackgroundManager.updateBackgroundView(findViewById(R.id.flTop),
                presenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(findViewById(R.id.btUpload),
                presenter.getCacheDataModel().getColorButtonDefault());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(findViewById(R.id.btSave),
                presenter.getCacheDataModel().getColorButtonDefault());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both paths are saved because the activity can be recreated while the camera is in front,
        // and the pending path is needed when its result arrives.
        outState.putString("image_url", imageUrl);
        outState.putString("pending_image_url", pendingImageUrl);
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(DataParser<?> parser) {
        hideProgressDialog();
        // A null parser is how the presenter reports that the resize, the id parse or the request
        // failed.
        if (parser == null) {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_LONG).show();
        } else {
            // The server message is shown whether or not it reports an error, falling back to the
            // network error text when it is empty.
            Toast.makeText(this, StringUtils.isEmpty(parser.getMessage()) ?
                    getString(R.string.error_network) : parser.getMessage(), Toast.LENGTH_LONG).show();
            // Only a successful result closes the screen; on error the driver stays and can press
            // save again with the same photo.
            if (parser.isNotError()) {
                finish();
            }
        }
    }
}
