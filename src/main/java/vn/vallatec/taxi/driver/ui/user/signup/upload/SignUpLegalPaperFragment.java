/*
 * Collects eight images, front and back of four documents, during driver sign-up. Each tapped slot
 * opens a crop screen, and the cropped result is uploaded through the injected presenter. A tap
 * stores the slot id in currentSelect. onActivityResult maps that id to an upload type. The
 * presenter's reply arrives in showDataUpload, which reads currentSelect again to decide which
 * slot and which registration field receive the file path. Registration data, the progress dialog,
 * the title and navigation all belong to the host SignUpActivity, held in parent from onAttach on.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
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
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.ImageUploadView;

public class SignUpLegalPaperFragment extends BaseFragment implements View.OnClickListener, SignUpUploadImageContract.View {

    /**
     * Filled in by the members injector when onAttach calls the component's inject. It must stay
     * non-private so the injector can assign it directly.
     */
    @Inject
    public SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> presenter;
    private Button btNext;
    /**
     * View id of the last tapped slot or button. It is read later, first when the crop result
     * returns and again when the upload reply arrives. The reply is therefore filed under whatever
     * slot it names at that moment.
     */
    private int currentSelect;
    /**
     * Host activity cast in onAttach; it is null before that call.
     */
    private SignUpActivity parent;
    /**
     * Copied from the host's registration in onViewCreated and sent with every upload, together
     * with phone.
     */
    private int regId;
    private String phone;
    /**
     * Static accessor that the anonymous link spans use to reach the host through the fragment
     * instance.
     */
    public static SignUpActivity getParentActivity(SignUpLegalPaperFragment fragment){
        return fragment.parent;
    }

    /**
     * Gives btNext the enabled-style background only when all eight slots hold a non-empty image
     * path. If any slot is empty it does nothing, so it never resets the background. It runs after
     * the slots are pre-filled and after each successful upload.
     */
    private void checkEnableButtonNext() {
        if (!StringUtils.isEmpty(iuCId1.getUrlImage())
                && !StringUtils.isEmpty(iuCId2.getUrlImage())
                && !StringUtils.isEmpty(iuDL1.getUrlImage())
                && !StringUtils.isEmpty(iuDL2.getUrlImage())
                && !StringUtils.isEmpty(iuCV1.getUrlImage())
                && !StringUtils.isEmpty(iuCV2.getUrlImage())
                && !StringUtils.isEmpty(iuBH1.getUrlImage())
                && !StringUtils.isEmpty(iuBH2.getUrlImage()))
            BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btNext);
    }

    /**
     * Shows the host's progress dialog before handing off. showDataUpload hides it, and the
     * presenter calls that method on both success and error, so each call here is paired with one
     * hide.
     */
    private void uploadImage(int type, Uri filePath) {
        parent.showProgressDialog();
        presenter.uploadImage(activity, type, phone, regId, filePath);
    }

    /**
     * Front and back slots. Their view ids also serve as the keys in the switches of onClick,
     * onActivityResult and showDataUpload.
     */
    private ImageUploadView iuCId1;
    private ImageUploadView iuCId2;

    private ImageUploadView iuDL1;
    private ImageUploadView iuDL2;

    private ImageUploadView iuCV1;
    private ImageUploadView iuCV2;

    private ImageUploadView iuBH1;
    private ImageUploadView iuBH2;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop-screen results are handled. A cancelled crop, a null result or a null uri
        // leaves every slot unchanged and starts no upload.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK && result != null) {
                Uri resultUri = result.getUri();
                if (resultUri != null) {
                    int type;
                    // Maps the slot to its numeric upload type: fronts are odd and backs even, so
                    // iuDL1 gives 3 and iuDL2 gives 4. Any other id returns without uploading.
                    switch (currentSelect) {
                        case R.id.iuCId1:
                            type = 1;
                            break;
                        case R.id.iuCId2:
                            type = 2;
                            break;
                        case R.id.iuDL1:
                            type = 3;
                            break;
                        case R.id.iuDL2:
                            type = 4;
                            break;
                        case R.id.iuCV1:
                            type = 5;
                            break;
                        case R.id.iuCV2:
                            type = 6;
                            break;
                        case R.id.iuBH1:
                            type = 7;
                            break;
                        case R.id.iuBH2:
                            type = 8;
                            break;
                        default:
                            return;
                    }
                    uploadImage(type, resultUri);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a SignUpActivity. Every other method relies
        // on parent being set here.
        parent = (SignUpActivity) context;
        // Injection must come before presenter.onAttach, because presenter is null until it is
        // injected.
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Recorded on every click, including btNext.
        currentSelect = v.getId();
        switch (v.getId()) {
            case R.id.iuCId1:
            case R.id.iuCId2:
            case R.id.iuDL1:
            case R.id.iuDL2:
            case R.id.iuCV1:
            case R.id.iuCV2:
            case R.id.iuBH1:
            case R.id.iuBH2:
                // Opens the crop screen asking for a 1000 by 600 output, with rotation allowed and
                // flipping off. Passing this fragment makes the result arrive in this fragment's
                // onActivityResult.
                CropImage.activity()
                        .setRequestedSize(1000,600)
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
                // Moves on to the vehicle-info step with an empty bundle.
                Bundle bundle = new Bundle();
                parent.getNavController().navigate(R.id.action_signUpLegalPaperFragment_to_signUpVehicleInfoFragment, bundle);
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_legal_paper, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the presenter.onAttach call made in onAttach.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Registered before super.onResume so the host knows this is the active step. In edit mode
        // the host also shows its tab bar with the first tab selected.
        parent.setCurrentFragment(this);
        super.onResume();

        if (parent.isEditRegister()) {
            parent.setTitle("Tiến độ đăng ký");
            parent.showTabLayout(true);
            parent.setSelectedTab(0);
        } else {
            parent.setTitle("Đăng ký Đối tác");
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvProvinceDescription = view.findViewById(R.id.tvProvinceDescription);
        TextView tvProvinceName = view.findViewById(R.id.tvProvinceName);
        tvProvinceName.setText(parent.getDriverRegistration().getProvinceName());

        // Builds the province note by appending the hotline and the email, recording their offsets
        // so spans cover exactly the appended values. For example, with an n-char description and
        // a ten-char hotline, the hotline spans n to n+10.
        String description = "* Để thay đổi tỉnh thành hoạt động, vui lòng liên hệ theo hotline ";

        final StringBuilder builder = new StringBuilder(description);
        int startHotline = builder.length();
        builder.append(parent.getDriverRegistration().getHotline());
        int endHotline = builder.length();
        builder.append(" hoặc email ");
        int startEmail = builder.length();
        builder.append(parent.getDriverRegistration().getEmailSupport());

        SpannableString spannableString = new SpannableString(builder);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Dials only when the device reports telephony; ACTION_DIAL opens the dialer with
                // the number filled in, without placing the call. The return skips the toast,
                // which shows when telephony is missing or starting the dialer throws.
                PackageManager pm = getParentActivity(SignUpLegalPaperFragment.this).getPackageManager();
                if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    try {
                        String uri = "tel:" + getParentActivity(SignUpLegalPaperFragment.this).getDriverRegistration().getHotline();

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(uri));
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                    }
                }
                Toast.makeText(getParentActivity(SignUpLegalPaperFragment.this),R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
            }
        };
        spannableString.setSpan(clickableSpan, startHotline, endHotline, 0);
        spannableString.setSpan(new UnderlineSpan(), startHotline, endHotline, 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.green_ready)), startHotline, endHotline, 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens a chooser of apps that handle a mailto uri addressed to the support email.
                // A failure is only printed.
                try {
                    Intent send = new Intent(Intent.ACTION_SENDTO);
                    String uri = "mailto";
                    String email = getParentActivity(SignUpLegalPaperFragment.this).getDriverRegistration().getEmailSupport();
                    send.setData(Uri.fromParts(uri, email, null));
                    startActivity(Intent.createChooser(send, "Send email..."));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        // The email is the last text appended, so its spans run to the end of the string. Flag 33
        // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(clickableSpan2, startEmail, spannableString.length(), 33);
        spannableString.setSpan(new UnderlineSpan(), startEmail, spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.green_ready)), startEmail, spannableString.length(), 0);

        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans; without it the
        // links would not react.
        tvProvinceDescription.setMovementMethod(LinkMovementMethod.getInstance());
        tvProvinceDescription.setText(spannableString);

        btNext = view.findViewById(R.id.btNext);
        btNext.setOnClickListener(this);
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(),parent);

        // Read once here; every later upload sends these values.
        regId = parent.getDriverRegistration().getId();
        phone = parent.getDriverRegistration().getPhone();

        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setTextColor(ContextCompat.getColor(parent, R.color.primary_mailinh));
        final TextView tvTitle1 = view.findViewById(R.id.tvTitle1);
        // Offset 19 is the index of the opening bracket in this text, so the bracketed suffix is
        // coloured orange. The offsets in the following titles are likewise tied to their exact
        // text and must be recounted if that text changes.
        SpannableString spannableTitle1 = new SpannableString("CMND/CCCD/hộ chiếu (Bắt buộc)");
        spannableTitle1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.orange)), 19, spannableTitle1.length(), 0);
        tvTitle1.setText(spannableTitle1);
        final TextView tvTitle2 = view.findViewById(R.id.tvTitle2);
        SpannableString spannableTitle2 = new SpannableString("Bằng lái xe (Bắt buộc)");
        // 12 is the index of the opening bracket in this title.
        spannableTitle2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.orange)), 12, spannableTitle2.length(), 0);
        tvTitle2.setText(spannableTitle2);
        final TextView tvTitle3 = view.findViewById(R.id.tvTitle3);
        SpannableString spannableTitle3 = new SpannableString("Cà - vẹt xe (Bắt buộc)");
        spannableTitle3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.orange)), 12, spannableTitle3.length(), 0);
        tvTitle3.setText(spannableTitle3);
        final TextView tvTitle4 = view.findViewById(R.id.tvTitle4);
        SpannableString spannableTitle4 = new SpannableString("Bảo hiểm trách nhiệm dân sự (Bắt buộc)\nMục đích bảo hiểm kinh doanh Taxi");
        // The range 27 to 38 covers the space and the bracketed suffix on the first line. Index 38
        // is the newline, so from 39 on the second line is shrunk to 70% and greyed.
        spannableTitle4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.orange)), 27, 38, 0);
        spannableTitle4.setSpan(new RelativeSizeSpan(0.7f), 39, spannableTitle4.length(), 0);
        spannableTitle4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(parent, R.color.gray)), 39, spannableTitle4.length(), 0);
        tvTitle4.setText(spannableTitle4);

        // Each slot forwards its taps to onClick.
        iuCId1 = view.findViewById(R.id.iuCId1);
        iuCId2 = view.findViewById(R.id.iuCId2);
        iuCId1.setOnClickListener(this);
        iuCId2.setOnClickListener(this);

        iuDL1 = view.findViewById(R.id.iuDL1);
        iuDL2 = view.findViewById(R.id.iuDL2);
        iuDL1.setOnClickListener(this);
        iuDL2.setOnClickListener(this);

        iuCV1 = view.findViewById(R.id.iuCV1);
        iuCV2 = view.findViewById(R.id.iuCV2);
        iuCV1.setOnClickListener(this);
        iuCV2.setOnClickListener(this);

        iuBH1 = view.findViewById(R.id.iuBH1);
        iuBH2 = view.findViewById(R.id.iuBH2);
        iuBH1.setOnClickListener(this);
        iuBH2.setOnClickListener(this);

        // Pre-fills the slots from the registration, so a resumed registration shows the images it
        // already holds.
        iuCId1.setUrlImage(parent.getDriverRegistration().getFront_img_id_card());
        iuCId2.setUrlImage(parent.getDriverRegistration().getBack_img_id_card());

        iuDL1.setUrlImage(parent.getDriverRegistration().getFront_img_license());
        iuDL2.setUrlImage(parent.getDriverRegistration().getBack_img_license());

        iuCV1.setUrlImage(parent.getDriverRegistration().getFront_img_registration());
        iuCV2.setUrlImage(parent.getDriverRegistration().getBack_img_registration());

        iuBH1.setUrlImage(parent.getDriverRegistration().getFront_img_insurance());
        iuBH2.setUrlImage(parent.getDriverRegistration().getBack_img_insurance());

        // Runs after pre-filling, so a registration that already has all eight images gets the
        // enabled background at once.
        checkEnableButtonNext();

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void showDataUpload(DataParser<?> parser, Uri filePath) {
        // Hides the dialog first, even on failure. A null parser comes from the presenter's error
        // path, and both a null parser and an error reply leave the slots and the registration
        // unchanged.
        parent.hideProgressDialog();
        if (parser == null || !parser.isNotError())
            return;
        // Stores the local path of the cropped file in the slot view and in the matching front or
        // back field of the host's registration. onViewCreated can then restore it when this view
        // is created again.
        switch (currentSelect) {

            case R.id.iuCId1:
                iuCId1.setUrlImage(filePath.getPath());
                parent.getDriverRegistration().setFront_img_id_card(filePath.getPath());
                break;
            case R.id.iuCId2:
                iuCId2.setUrlImage(filePath.getPath());
                parent.getDriverRegistration().setBack_img_id_card(filePath.getPath());
                break;
            case R.id.iuDL1:
                iuDL1.setUrlImage(filePath.getPath());
                parent.getDriverRegistration().setFront_img_license(filePath.getPath());
                break;
            case R.id.iuDL2:
                iuDL2.setUrlImage(filePath.getPath());
                parent.getDriverRegistration().setBack_img_license(filePath.getPath());
                break;
            case R.id.iuCV1:
                iuCV1.setUrlImage(filePath.getPath());
                parent.getDriverRegistration().setFront_img_registration(filePath.getPath());
                break;
            case R.id.iuCV2:
                iuCV2.setUrlImage(filePath.getPath());
                parent.getDriverRegistration().setBack_img_registration(filePath.getPath());
                break;
            case R.id.iuBH1:
                iuBH1.setUrlImage(filePath.getPath());
                parent.getDriverRegistration().setFront_img_insurance(filePath.getPath());
                break;
            case R.id.iuBH2:
                iuBH2.setUrlImage(filePath.getPath());
                parent.getDriverRegistration().setBack_img_insurance(filePath.getPath());
                break;
        }
        // Re-checked after each successful upload.
        checkEnableButtonNext();
    }
}
