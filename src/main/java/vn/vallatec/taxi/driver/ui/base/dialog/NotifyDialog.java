/*
 * Shows a single-button notice with an HTML message, an optional title and an optional button
 * label, built by newInstance overloads that store everything in the arguments and make the
 * fragment non-cancelable. onCreateView reads the arguments back, and the close button dismisses
 * the dialog before calling closeListener, which showDialogFragment can set when the dialog is
 * shown. Because closeListener is a plain field, it is not restored when the system recreates the
 * fragment.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class NotifyDialog extends BaseDialogFragment {

    /**
     * Called with a null view after dismissal; nothing is called when it is null.
     */
    public View.OnClickListener closeListener;

    /**
     * isError switches the close button to the cancel-style background.
     */
    public static NotifyDialog newInstance(String message, String title, boolean isError) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        args.putBoolean("is_error", isError);
        NotifyDialog fragment = new NotifyDialog();
        // Together with isCancel returning false, neither back nor an outside tap closes the
        // dialog; only the button does.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without "is_error" the flag reads false, giving the normal button style.
     */
    public static NotifyDialog newInstance(String message, String title) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        NotifyDialog fragment = new NotifyDialog();
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no title the layout's own title text stays, since onCreateView overwrites it only with
     * a non-empty value.
     */
    public static NotifyDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        NotifyDialog fragment = new NotifyDialog();
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * confirmTitle replaces the button label when it is not empty.
     */
    public static NotifyDialog newInstance(String message, String title, String confirmTitle, boolean isError) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        args.putBoolean("is_error", isError);
        args.putString("confirm_title", confirmTitle);
        NotifyDialog fragment = new NotifyDialog();
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notify, container, false);
        TextView tvTitle = view.findViewById(R.id.tvTitleNt);
        TextView tvMessage = view.findViewById(R.id.tvMessageNt);
        Button btClose = view.findViewById(R.id.btClose);
        // Dismisses first and then notifies, so the listener runs with the dismissal already under
        // way.
        btClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (closeListener != null) {
                closeListener.onClick(null);
            }
        });
        // Every overload stores a message; it is parsed in compact HTML mode on API 24 and above
        // and with the older single-argument form before that.
        String message = getArguments().getString("message");
        tvMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html
                .FROM_HTML_MODE_COMPACT) : Html.fromHtml(message));
        if (getArguments().getBoolean("is_error", false)) {
            btClose.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_cancel));
        }
        // A missing or empty label or title leaves the layout's defaults in place.
        String confirmTitle = getArguments().getString("confirm_title");
        if (!StringUtils.isEmpty(confirmTitle)) {
            btClose.setText(confirmTitle);
        }
        String title = getArguments().getString("title");
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return view;
    }

    /**
     * Stores the listener, then adds the fragment the same way the base class does; any exception
     * from building or committing the transaction is caught and ignored.
     */
    public void showDialogFragment(FragmentManager manager, String tag, View.OnClickListener listener) {
        try {
            this.closeListener = listener;
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
