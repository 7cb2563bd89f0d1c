/*
 * Shows a web page inside a dialog that nearly fills the screen, with a title bar and a progress
 * bar that is visible while a page loads. getInstance stores the url and title as arguments, and
 * onCreate reads them back before onCreateView uses them to set the title and start loading. The
 * WebViewClient shows and hides the progress bar around each page load. It closes the dialog when
 * the page navigates to a special completion address. onStart sizes the window from the display
 * metrics each time the dialog becomes visible.
 */
package vn.vallatec.taxi.driver.ui.bieumau33;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BieuMau33Dialog extends DialogFragment{

    /**
     * Filled from the fragment arguments in onCreate; both stay null when the fragment was created
     * without arguments.
     */
    public String url;
    public String title;
    /**
     * Assigned in onCreateView before loadUrl, so it is set by the time the page callbacks read
     * it.
     */
    private SmoothProgressBar pbProgress;


    /**
     * The bundle keys "url" and "title" must match the keys read in onCreate, and the arguments
     * survive fragment recreation.
     */
    public static BieuMau33Dialog getInstance(String url, String title){
        BieuMau33Dialog fragment = new BieuMau33Dialog();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle !=null){
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog= super.onCreateDialog(savedInstanceState);
        // Swallow the back key so the dialog can only be closed from the page
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            // Returning true consumes the back key, on both the down and the up event. Every other
            // key returns false and keeps its normal handling.
            return i == KeyEvent.KEYCODE_BACK;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bieu_mau_33, container ,false);
        ((TextView)view.findViewById(R.id.tvTitle)).setText(title);
        pbProgress = view.findViewById(R.id.pbProgress);
        WebView wvContent = view.findViewById(R.id.wvContent);
        WebSettings webSettings = wvContent.getSettings();
        // The page cannot open pop-up windows, so every navigation stays in this one WebView and
        // passes through shouldOverrideUrlLoading.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSavePassword(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        wvContent.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getProgressBar(BieuMau33Dialog.this).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                getProgressBar(BieuMau33Dialog.this).setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                // The page signals completion through this custom scheme
                if(url.startsWith("tot://mlc/report33")){
                    dismissAllowingStateLoss();
                    return true;
                }
                // Any other address loads inside the same WebView.
                return false;
            }
        });
        wvContent.loadUrl(url);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Activity activity = getActivity();
            Dialog dialog = getDialog();
            // A dpToPx result for 20dp is taken off the screen width and one for 30dp off the
            // screen height, leaving a margin around the dialog.
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.background_popup_corner));
            int verticalMargins = VindotcomUtils.dpToPx(20, activity);
            int hozizontalMargins = VindotcomUtils.dpToPx(30, activity);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels - verticalMargins;
            int height = metrics.heightPixels - hozizontalMargins;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Static accessor the anonymous WebViewClient uses to reach the progress bar of the fragment
     * that owns it.
     */
    public static SmoothProgressBar getProgressBar(BieuMau33Dialog fragment){
        return fragment.pbProgress;
    }

    /**
     * Adds the fragment with no container view, so it shows only as a dialog. Committing with
     * state loss avoids an exception if the host has already saved its state.
     */
    public void showDialogFragment(FragmentManager fm, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
