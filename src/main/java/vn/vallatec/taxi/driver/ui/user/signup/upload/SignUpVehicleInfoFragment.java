/*
 * Lets a driver attach six vehicle photos during sign-up, or while editing a registration, and
 * then continue. Tapping a photo slot saves its view id in currentSelect and opens the crop
 * screen. The crop result arrives in onActivityResult, which turns that id into a side code and
 * asks the injected presenter to upload the image. The presenter replies through showDataUpload,
 * which reads currentSelect again to decide which slot and which registration field to fill. The
 * registration model belongs to the host SignUpActivity, so photos saved here stay visible to the
 * other sign-up steps.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.ImageUploadView;

public class SignUpVehicleInfoFragment extends BaseFragment implements View.OnClickListener
        , SignUpUploadImageContract.View {
    @Inject
    public SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> mPresenter;

    /**
     * Host activity, set in onAttach; it owns the shared registration model, the progress dialog,
     * the title and navigation.
     */
    private SignUpActivity parent;
    private ImageUploadView iuCId1;
    private ImageUploadView iuCId2;
    private ImageUploadView iuCId3;
    private ImageUploadView iuCId4;
    private ImageUploadView iuFurniture1;
    private ImageUploadView iuFurniture2;
    private Button btNext;

    /**
     * View id of the most recently tapped view, linking the tap, the crop result and the upload
     * reply; it is zero until the first click.
     */
    private int currentSelect;
    /**
     * Copied from the registration model in onViewCreated and sent with every upload, along with
     * phone.
     */
    private int regId;
    private String phone;

    public SignUpVehicleInfoFragment() {
    }

    /**
     * Restyles btNext only when all six slots hold a non-empty image URL; otherwise the button is
     * left as it is. Runs after saved images load and after each successful upload.
     */
    private void checkEnableButtonNext() {
        if (!StringUtils.isEmpty(iuCId1.getUrlImage())
                && !StringUtils.isEmpty(iuCId2.getUrlImage())
                && !StringUtils.isEmpty(iuCId3.getUrlImage())
                && !StringUtils.isEmpty(iuCId4.getUrlImage())
                && !StringUtils.isEmpty(iuFurniture1.getUrlImage())
                && !StringUtils.isEmpty(iuFurniture2.getUrlImage()))
            BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btNext);
    }

    /**
     * The progress dialog shown here is hidden only in showDataUpload, so it stays on screen until
     * the presenter calls back.
     */
    private void uploadImage(int side, Uri uri) {
        parent.showProgressDialog();
        mPresenter.uploadImage(activity,side, phone, regId, uri);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen is started with start(parent, this), so its result comes back to this
        // fragment; other request codes are ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK && result != null) {
                Uri resultUri = result.getUri();

                if (resultUri != null) {
                    int side;
                    // Maps the tapped slot to the side code sent to the presenter; for example,
                    // tapping iuCId3 leaves R.id.iuCId3 in currentSelect, so side 11 is uploaded.
                    // Any other id returns without uploading.
                    switch (currentSelect) {
                        case R.id.iuCId1:
                            side = 9;
                            break;
                        case R.id.iuCId2:
                            side = 10;
                            break;
                        case R.id.iuCId3:
                            side = 11;
                            break;
                        case R.id.iuCId4:
                            side = 12;
                            break;
                        case R.id.iuFurniture1:
                            side = 13;
                            break;
                        case R.id.iuFurniture2:
                            side = 14;
                            break;
                        default:
                            return;
                    }
                    uploadImage(side, resultUri);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host is a SignUpActivity; any other host throws ClassCastException here.
        parent = (SignUpActivity) context;
        // Injection must run before the next line, because mPresenter is null until the component
        // fills it.
        getComponent().inject(this);
        mPresenter.onAttach(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Saved before branching so the crop result and the upload reply know which slot is meant;
        // a btNext tap also overwrites it.
        currentSelect = v.getId();
        switch (v.getId()) {
            case R.id.iuCId1:
            case R.id.iuCId2:
            case R.id.iuCId3:
            case R.id.iuCId4:
            case R.id.iuFurniture1:
            case R.id.iuFurniture2:
                // Crop output is requested at 1000x600; a padding ratio of 0 starts the crop
                // window at the image edges, flipping is off, and rotation works in one direction
                // only.
                CropImage.activity()
                        .setRequestedSize(1000, 600)
                        .setInitialCropWindowPaddingRatio(0)
                        .setAllowFlipping(false)
                        .setAllowRotation(true)
                        .setAllowCounterRotation(false)
                        .setFlipHorizontally(false)
                        .setFlipVertically(false)
                        .setAutoZoomEnabled(true)
                        .start(parent, this);
                break;
            case R.id.btNext:
                RegistrationInfoModel registrationInfoModel = parent.getDriverRegistration();
                // Checks all fourteen image fields of the shared model, including the ID card,
                // license, registration and insurance photos set on other steps, not just the six
                // on this screen; a null model also shows the warning toast.
                if (registrationInfoModel == null
                        || StringUtils.isEmpty(registrationInfoModel.getFront_img_id_card())
                        || StringUtils.isEmpty(registrationInfoModel.getBack_img_id_card())
                        || StringUtils.isEmpty(registrationInfoModel.getFront_img_license())
                        || StringUtils.isEmpty(registrationInfoModel.getBack_img_license())
                        || StringUtils.isEmpty(registrationInfoModel.getFront_img_registration())
                        || StringUtils.isEmpty(registrationInfoModel.getBack_img_registration())
                        || StringUtils.isEmpty(registrationInfoModel.getFront_img_insurance())
                        || StringUtils.isEmpty(registrationInfoModel.getBack_img_insurance())
                        || StringUtils.isEmpty(registrationInfoModel.getFront_img_exterior())
                        || StringUtils.isEmpty(registrationInfoModel.getBack_img_exterior())
                        || StringUtils.isEmpty(registrationInfoModel.getSide1_img_exterior())
                        || StringUtils.isEmpty(registrationInfoModel.getSide2_img_exterior())
                        || StringUtils.isEmpty(registrationInfoModel.getImg1_interior())
                        || StringUtils.isEmpty(registrationInfoModel.getImg2_interior())
                )
                    Toast.makeText(parent,"Vui lòng hoàn tất các thông tin đăng ký!",Toast.LENGTH_SHORT).show();
                else {
                    // In edit mode, a complete registration closes the activity instead of moving
                    // to the finish screen; the bundle passed to navigate is empty.
                    if (parent.isEditRegister()) {
                        Toast.makeText(parent,"Cập nhật thành công", Toast.LENGTH_SHORT).show();
                        parent.finish();
                    } else {
                        Bundle bundle = new Bundle();
                        parent.getNavController().navigate(R.id.action_signUpVehicleInfoFragment_to_signUpFinishFragment, bundle);
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_vehicle_info, container, false);
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy so the presenter stops calling back into this fragment.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Registers as the current fragment before super.onResume; edit mode also shows the tab
        // layout and selects tab index 1.
        parent.setCurrentFragment(this);
        super.onResume();
        if (parent.isEditRegister()) {
            parent.setTitle("Tiến độ đăng ký");
            parent.showTabLayout(true);
            parent.setSelectedTab(1);
        } else {
            parent.setTitle("Đăng ký Đối tác");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btNext = view.findViewById(R.id.btNext);
        btNext.setOnClickListener(this);

        // Hides a keyboard that may still be open from the previous step.
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);

        // Assumes getDriverRegistration is non-null at this point; a null model throws here,
        // unlike the null check in onClick.
        regId = parent.getDriverRegistration().getId();
        phone = parent.getDriverRegistration().getPhone();

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setTextColor(ContextCompat.getColor(parent, R.color.primary_mailinh));

        TextView tvt1 = view.findViewById(R.id.tvTitle1);
        SpannableString ss1 = new SpannableString("Ngoại thất xe (Bắt buộc)\nHình ảnh tổng thể bên ngoài xe");
        // Offsets 14 to 24 colour the bracketed part of the first line orange; from 25, just after
        // the newline, the second line is drawn at 70% size in gray.
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.orange)), 14, 24, 0);
        ss1.setSpan(new RelativeSizeSpan(0.7f), 25, ss1.length(), 0);
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.gray)), 25, ss1.length(), 0);
        tvt1.setText(ss1);

        TextView tv3 = view.findViewById(R.id.tvTitle3);
        SpannableString ss2 = new SpannableString("Nội thất xe (Bắt buộc)");
        // Colours the text from offset 12 to the end, the bracketed part, orange.
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.orange)), 12, ss2.length(), 0);
        tv3.setText(ss2);

        iuCId1 = view.findViewById(R.id.iuCId1);
        iuCId1.setOnClickListener(this);
        iuCId2 = view.findViewById(R.id.iuCId2);
        iuCId2.setOnClickListener(this);
        iuCId3 = view.findViewById(R.id.iuCId3);
        iuCId3.setOnClickListener(this);
        iuCId4 = view.findViewById(R.id.iuCId4);
        iuCId4.setOnClickListener(this);
        iuFurniture1 = view.findViewById(R.id.iuFurniture1);
        iuFurniture1.setOnClickListener(this);
        iuFurniture2 = view.findViewById(R.id.iuFurniture2);
        iuFurniture2.setOnClickListener(this);

        // Fills the slots from the saved model, so returning to this step or editing shows earlier
        // uploads.
        iuCId1.setUrlImage(parent.getDriverRegistration().getFront_img_exterior());
        iuCId2.setUrlImage(parent.getDriverRegistration().getBack_img_exterior());
        iuCId3.setUrlImage(parent.getDriverRegistration().getSide1_img_exterior());
        iuCId4.setUrlImage(parent.getDriverRegistration().getSide2_img_exterior());
        iuFurniture1.setUrlImage(parent.getDriverRegistration().getImg1_interior());
        iuFurniture2.setUrlImage(parent.getDriverRegistration().getImg2_interior());

        checkEnableButtonNext();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void showDataUpload(DataParser<?> result, Uri resultUri) {
        parent.hideProgressDialog();
        // A null or failed result leaves the slot and the model unchanged; the dialog has already
        // been hidden either way.
        if (result != null && result.isNotError()) {
            switch (currentSelect) {
                case R.id.iuCId1:
                    // Stores the path part of the cropped image's Uri in both the slot and the
                    // model, so the model field checked by btNext becomes non-empty.
                    iuCId1.setUrlImage(resultUri.getPath());
                    parent.getDriverRegistration().setFront_img_exterior(resultUri.getPath());
                    break;
                case R.id.iuCId2:
                    iuCId2.setUrlImage(resultUri.getPath());
                    parent.getDriverRegistration().setBack_img_exterior(resultUri.getPath());
                    break;
                case R.id.iuCId3:
                    iuCId3.setUrlImage(resultUri.getPath());
                    parent.getDriverRegistration().setSide1_img_exterior(resultUri.getPath());
                    break;
                case R.id.iuCId4:
                    iuCId4.setUrlImage(resultUri.getPath());
                    parent.getDriverRegistration().setSide2_img_exterior(resultUri.getPath());
                    break;
                case R.id.iuFurniture1:
                    iuFurniture1.setUrlImage(resultUri.getPath());
                    parent.getDriverRegistration().setImg1_interior(resultUri.getPath());
                    break;
                case R.id.iuFurniture2:
                    iuFurniture2.setUrlImage(resultUri.getPath());
                    parent.getDriverRegistration().setImg2_interior(resultUri.getPath());
                    break;
            }
            // Re-checks the six slots, since this upload may have filled the last empty one.
            checkEnableButtonNext();
        }
    }
}
