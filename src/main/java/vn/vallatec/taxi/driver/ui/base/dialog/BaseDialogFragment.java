/*
 * Provides the common base for the app's dialogs: subclasses answer isFullScreen and isCancel, and
 * the base uses those answers to set cancel behaviour when the dialog is built and window size,
 * background and status bar when it starts. On attach it records the host activity and builds a
 * DialogComponent from the application's component, so subclasses inject their fields through
 * getComponent. The order of calls matters: onAttach must run first, because getComponent returns
 * null until then and onStart and getTransparentColor read the activity field it sets.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.di.component.DaggerDialogComponent;
import vn.vallatec.taxi.driver.di.component.DialogComponent;
import vn.vallatec.taxi.driver.di.module.DialogModule;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach only when the attaching context is a BaseActivity; onStart,
     * getTransparentColor and the component build all read it.
     */
    public BaseActivity activity;
    /**
     * Null until onAttach builds it, so subclasses call getComponent only after super.onAttach
     * returns, as ConfirmDialog does.
     */
    private DialogComponent mDialogComponent;

    @ColorInt
    public int getTransparentColor() {
        return ContextCompat.getColor(activity, R.color.transparent);
    }

    public DialogComponent getComponent() {
        return mDialogComponent;
    }

    /**
     * When true, onStart stretches the window over the whole screen on a transparent background,
     * and onViewCreated leaves the status bar untouched.
     */
    public abstract boolean isFullScreen();

    /**
     * When false, onCreateDialog makes the dialog cancelable neither by back nor by an outside
     * touch; when true, it turns on cancelling by an outside touch.
     */
    public abstract boolean isCancel();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
            this.activity.onFragmentAttached();
        }
        // The dialog module receives this fragment, and the rest of the graph comes from the
        // application-wide component, so the application context must be a MainApp.
        mDialogComponent = DaggerDialogComponent.builder()
                .dialogModule(new DialogModule(this))
                .applicationComponent(((MainApp) activity.getApplicationContext()).getComponent())
                .build();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel behaviour is settled here, once, from isCancel.
        Dialog dialog = new Dialog(getActivity(), R.style.BaseThemeDialog);
        if (!isCancel()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog can be null when the fragment is not shown as a dialog, so the window is
        // touched only when one exists.
        if (dialog != null) {
            if (isFullScreen()) {
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color
                        .transparent));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            } else {
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.background_popup_corner));
                // Other dialogs wrap their height and take part of the screen width: two thirds on
                // tablets, five sixths elsewhere, so a phone 1080 pixels wide gives 1080 * 5 / 6 =
                // 900 and a tablet 1200 wide gives 800.
                int widthScreen;
                if (VindotcomUtils.isTabletDevice(activity)) {
                    widthScreen = VindotcomUtils.widthScreen(activity) * 2 / 3;
                } else {
                    widthScreen = VindotcomUtils.widthScreen(activity) * 5 / 6;
                }
                dialog.getWindow().setLayout(widthScreen, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isFullScreen()) {
            // setStatusBarColor needs API 21, and the colour shows only once the window draws
            // system bar backgrounds; requireNonNull throws if the dialog or its window is
            // missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow());
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setStatusBarColor(getTransparentColor());
            }
        }
    }

    /**
     * Commits with state loss allowed, so showing after the host has saved its state does not
     * throw, though the addition may be lost if the host is later restored.
     */
    public void showDialogFragment(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
