/*
 * Screen where the user attaches up to five photos, enters a title and notes, and submits a
 * report. Photos are picked with the CropImage chooser, come back in onActivityResult and are
 * uploaded one at a time through the presenter. Each successful upload is appended to
 * ReportAdapter, whose first slot holds an add tile while fewer than five photos are attached.
 * Submission checks the inputs here, then hands the title, notes and adapter list to the
 * presenter, whose callbacks hide the progress dialog this class showed before each request.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.theartofdev.edmodo.cropper.CropImage;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.UploadReport;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ReportActivity extends BaseActivity
        implements ReportAdapter.ReportImageClick, View.OnClickListener, ReportContract.View {

    /**
     * Both injected fields are filled by the activity component in onCreate and must stay
     * non-private for field injection.
     */
    @Inject
    public ReportContract.Presenter<ReportContract.View> mPresenter;

    @Inject
    public ReportAdapter adapter;

    private EditText etNotes, etTitle;

    public ReportActivity() {
    }

    public static Intent newIntent(final Context context) {
        return new Intent(context, ReportActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleHeader("Report");
        setContentView(R.layout.activity_report);

        // Injection must come before any use of mPresenter or adapter below, because both are null
        // until this call.
        getActivityComponent().inject(this);

        mPresenter.onAttach(this);
        adapter.setListener(this);
        // The list starts with one entry whose uri is null, which the adapter draws at position 0
        // as the add tile. The flag records that the tile is present.
        adapter.addItem(new ReportAdapter.ReportImage(null));
        adapter.addRemoveIconUpload(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvImages);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);

        Button btSubmit = (Button) findViewById(R.id.btSubmit);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSubmit
                , mPresenter.getCacheDataModel().getColorButtonDefault());
        btSubmit.setOnClickListener(this);
        etNotes = (EditText) findViewById(R.id.etNotes);
        etTitle = (EditText)findViewById(R.id.etTitle);

        findViewById(R.id.clRoot).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the image chooser starts an upload; a cancelled pick or
        // any other request code is ignored.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE){
            if(resultCode == RESULT_OK){
                final Uri uri = CropImage.getPickImageResultUri(this, data);
                uploadImage(uri);
            }
        }
    }

    private void uploadImage(Uri uri) {
        showProgressDialog();
        mPresenter.uploadImage(this, uri);
    }

    /**
     * The tile reports addNewImage true and opens the chooser, while a photo's close icon reports
     * false with its current position. If the tile was gone after a removal (five photos were
     * attached), it is put back at position 0 so another photo can be added.
     */
    @Override
    public void onReportImageClick(final int index, boolean addNewImage) {
        if(addNewImage){
            CropImage.startPickImageActivity(this);
        }else {
            adapter.removeItem(index);
            adapter.notifyItemRemoved(index);
            if(!adapter.isContentUpload()){
                adapter.addItem(0, new ReportAdapter.ReportImage(null));
                adapter.addRemoveIconUpload(true);
                adapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the background hides the keyboard and clears focus from whichever text field
        // holds it.
        switch (v.getId()){
            case R.id.clRoot:
                KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
                if(etTitle.isFocused()){
                    etTitle.clearFocus();
                }
                if(etNotes.isFocused()){
                    etNotes.clearFocus();
                }
                break;
            case R.id.btSubmit:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        String titleReport = etTitle.getText().toString();
        String noteReport = etNotes.getText().toString();
        // At least one image (the add tile, when present, is not one), a title of at least 4
        // characters and notes of at least 6. Lengths are counted on the untrimmed text.
        if(adapter.getItemCount() == (adapter.isContentUpload() ? 1 : 0)){
            showDialogMessage("Vui lòng thêm ảnh mô tả.");
        }else if (titleReport.length() <= 3) {
            showDialogMessage("Vui lòng thêm tiêu đề.");
        }else if (noteReport.length() <= 5) {
            showDialogMessage("Vui lòng thêm chi tiết nội dung.");
        }else {
            showProgressDialog();
            mPresenter.submitReport(etTitle.getText().toString()
                    , etNotes.getText().toString(), adapter.getData());
        }
    }

    /**
     * Runs once per successful upload and appends the photo to the end of the list. When the tile
     * is present and the count passes five, the tile is dropped. For example, the tile plus four
     * photos is five items; a fifth upload makes six, and removing the tile leaves five photos
     * with no way to add more.
     */
    @Override
    public void showData(UploadReport uploadReport, Uri uriClient) {
        hideProgressDialog();
        adapter.addItem(new ReportAdapter.ReportImage(uploadReport.getImage(), uriClient));
        adapter.notifyItemInserted(adapter.getItemCount()-1);
        if(adapter.isContentUpload() && adapter.getItemCount() > 5){
            adapter.removeItem(0);
            adapter.addRemoveIconUpload(false);
            adapter.notifyItemRemoved(0);
        }
    }

    /**
     * Used for upload failures. An empty or null message falls back to the generic network error
     * text.
     */
    @Override
    public void showError(@Nullable String error) {
        hideProgressDialog();
        showDialogMessage(StringUtils.isEmpty(error)
                ? getString(R.string.error_network) : error);
    }

    /**
     * The dialog can't be dismissed by back or outside taps, and confirming it closes the screen.
     */
    @Override
    public void showSuccessSubmit(String message) {
        hideProgressDialog();
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText(R.string.btn_agree)
                .cancelable(false)
                .onPositive((dialog, which) -> finish())
                .show();
    }

    @Override
    public void showErrorSubmit(@Nullable String error) {
        hideProgressDialog();
        showDialogMessage(StringUtils.isEmpty(error)
                ? getString(R.string.error_network) : error);
    }

}
