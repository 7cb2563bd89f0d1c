/*
 * Bottom sheet that asks for a password, checks it through the injected presenter and reports the
 * result to the host activity through OnDialogClickListener. onAttach stores the host and builds
 * the fragment component, so the presenter is injected before onCreate attaches it and before
 * onCreateView reads its cache model. Confirm shows the progress bar and calls checkPass, and the
 * answer comes back through showData or showError. Cancel and success both hide the keyboard, pass
 * an integer code and a string to the listener if one is set, and dismiss the sheet.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.component.DaggerFragmentComponent;
import vn.vallatec.taxi.driver.di.module.FragmentModule;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.md5;

public class ConfirmPassWalletDialog extends BottomSheetDialogFragment implements View.OnClickListener, ConfirmPassWalletContract.View {

    //Presenter
    @Inject
    public ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> confirmPassPresenter;

    private TextView tvMessage;
    private EditText etPassword;
    private SmoothProgressBar pbProgress;

    /**
     * onAttach dereferences this to reach the application component, so the host must be a
     * BaseActivity.
     */
    private BaseActivity baseActivity;
    /**
     * Null when the host does not implement the listener; every use checks for null first.
     */
    private OnDialogClickListener listener;

    /**
     * The progress bar stays visible until showError or a rejecting showData hides it.
     */
    private void checkPassword() {
        pbProgress.setVisibility(View.VISIBLE);
        confirmPassPresenter.checkPass(etPassword.getText().toString());
    }

    /**
     * The arguments bundle is empty; the dialog takes no parameters.
     */
    public static ConfirmPassWalletDialog newInstance() {
        ConfirmPassWalletDialog dialog = new ConfirmPassWalletDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The two checks are independent: the host may be either type, both, or neither.
        if (context instanceof OnDialogClickListener)
            this.listener = (OnDialogClickListener) context;
        if (context instanceof BaseActivity)
            this.baseActivity = (BaseActivity) context;

        // A new component is built and injected on every attach; the cast needs the application
        // object to be MainApp.
        DaggerFragmentComponent
                .builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((MainApp) baseActivity.getApplicationContext()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCancel:
                KeyboardUtils.hideKeyboard(etPassword, getActivity());
                // Cancel passes code 8 with an empty string before dismissing.
                if (listener != null) listener.onDataReceiverDialog(8, "");
                // Allowing state loss lets the dismissal run even after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            case R.id.btConfirm:
                checkPassword();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.DialogBottomSheetStyle);
        // Attached here and detached in onDestroy, so the presenter's view link matches the
        // fragment's lifetime.
        confirmPassPresenter.onAttach(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        // When shown, the sheet is opened fully expanded; design_bottom_sheet is the container id
        // the Material bottom sheet uses.
        bottomSheetDialog.setOnShowListener(dialog -> {
            if (dialog instanceof BottomSheetDialog) {
                View bottomSheet = (View) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null)
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_confirm_password_wallet, container, false);

        etPassword = v.findViewById(R.id.etPassword);
        // The keyboard is requested as soon as the password field exists.
        KeyboardUtils.showKeyboard(etPassword, baseActivity);
        pbProgress = v.findViewById(R.id.pbProgress);
        tvMessage = v.findViewById(R.id.tvMessage);

        //Button
        View btConfirm = v.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(this);
        // The confirm button background uses the cached default button color with rounded corners.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, confirmPassPresenter.getCacheDataModel().getColorButtonDefault());
        v.findViewById(R.id.btCancel).setOnClickListener(this);

        return v;
    }

    @Override
    public void onDestroy() {
        confirmPassPresenter.onDetach();
        super.onDestroy();
    }

    //Presenter
    @Override
    public void showData(DataParser<?> dataParser) {
        // The check passes when either isNotError is true or the result equals 1. The listener
        // then gets code 7 with md5.encodeMd5 of the text read again from the field. Otherwise the
        // spinner is hidden and the server's message is shown, and the sheet stays open for
        // another try.
        if (dataParser.isNotError() || dataParser.getResult() == 1) {
            KeyboardUtils.hideKeyboard(etPassword, getActivity());
            if (listener != null)
                listener.onDataReceiverDialog(7, md5.encodeMd5(etPassword.getText().toString()));
            dismissAllowingStateLoss();
        } else {
            pbProgress.setVisibility(View.GONE);
            tvMessage.setText(dataParser.getMessage());
        }
    }

    /**
     * Adds the fragment in its own transaction and commits allowing state loss, so showing it does
     * not throw after the host has saved its state; tag names the fragment in the manager.
     */
    public void showDialogFragment(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showError(@Nullable String message) {
        pbProgress.setVisibility(View.GONE);
        // A null or empty message falls back to the network error text.
        message = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;
        tvMessage.setText(message);
    }
}
