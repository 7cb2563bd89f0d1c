/*
 * Shows a confirmation with a title, an HTML message and up to two buttons, set up through the
 * nested Builder, which packs texts, result code and type into the fragment's arguments and hands
 * click listeners over directly. onCreateView reads those arguments back, wires and colours the
 * buttons, and each button reports the stored result code with null data to a listener before
 * dismissing. Listeners live only in fields and not in the arguments, so a dialog the system
 * recreates has none, and then only the positive button still reaches a host, through its fallback
 * to the activity or the parent fragment.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import android.content.Context;
import android.graphics.Color;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Read from the arguments in onCreateView, defaulting to 0, and handed back to whichever
     * listener handles a click.
     */
    private int resultCode;
    private OnDialogClickListener mListenerPositive;
    private OnDialogClickListener mListenerNegative;

    /**
     * Filled by getComponent().inject in onAttach; supplies the default colour of the positive
     * button.
     */
    @Inject
    public DataManager dataManager;

    /**
     * The fragment framework recreates the dialog through this no-argument constructor, so all
     * settings travel in the arguments.
     */
    public ConfirmDialog() {
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must come after super.onAttach, which builds the component used here.
        getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        // Assumes arguments are present, as every Builder-made dialog has a bundle; title, message
        // and button texts are null when never set.
        Bundle args = getArguments();
        String title, message, positive, negative;
        title = args.getString("title");
        message = args.getString("message");
        positive = args.getString("positive");
        negative = args.getString("negative");
        resultCode = args.getInt("result_code", 0);
        // 0 selects the cached default colour for the positive button; any other value paints it
        // red.
        int type = args.getInt("type", 0);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView tvMessage = view.findViewById(R.id.tvMessage);
        // On API 24 and above the message is parsed in compact HTML mode; older versions use the
        // single-argument form.
        tvMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html
                .FROM_HTML_MODE_COMPACT) : Html.fromHtml(message));

        Button btCancel = view.findViewById(R.id.btCancel);
        // Negative clicks reach only an explicitly set listener, with no fallback to the host.
        btCancel.setOnClickListener(v -> {
            if (mListenerNegative != null) {
                mListenerNegative.onDataReceiverDialog(resultCode, null);
            }
            dismissAllowingStateLoss();
        });
        // A missing or empty negative text hides the cancel button, leaving a single-button
        // dialog.
        if (StringUtils.isEmpty(negative)) {
            btCancel.setVisibility(View.GONE);
        } else {
            btCancel.setText(negative);
        }

        Button btSuccess = view.findViewById(R.id.btSuccess);
        btSuccess.setText(positive);
        btSuccess.setOnClickListener(v -> {
            // The explicit listener comes first, then the hosting activity, then the parent
            // fragment; if none of them is an OnDialogClickListener, the click only dismisses.
            OnDialogClickListener listenerPositive = mListenerPositive;
            if (listenerPositive == null) {
                if (getActivity() instanceof OnDialogClickListener) {
                    listenerPositive = (OnDialogClickListener) getActivity();
                    listenerPositive.onDataReceiverDialog(resultCode, null);
                } else if (getParentFragment() instanceof OnDialogClickListener) {
                    listenerPositive = (OnDialogClickListener) getParentFragment();
                    listenerPositive.onDataReceiverDialog(resultCode, null);
                }
            } else {
                listenerPositive.onDataReceiverDialog(resultCode, null);
            }
            dismissAllowingStateLoss();
        });

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btCancel, Color.GRAY);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSuccess, type == 0 ? dataManager.getCacheDataModel().getColorButtonDefault() : Color.RED);
        return view;
    }

    public static class Builder {
        /**
         * Every view setting goes into the arguments so that it survives recreation of the
         * fragment.
         */
        private final Bundle mArguments = new Bundle();
        private OnDialogClickListener mListenerPositive;
        private OnDialogClickListener mListenerNegative;

        /**
         * Defaults to true, so create changes the fragment's cancelable flag only when it has been
         * turned off.
         */
        private boolean mCancelable = true;

        /**
         * Builds a new fragment on each call, so every show opens a separate dialog instance.
         */
        private ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setArguments(mArguments);
            if (!mCancelable) {
                dialog.setCancelable(false);
            }
            if (mListenerPositive != null) {
                dialog.setListenerPositive(mListenerPositive);
            }
            if (mListenerNegative != null) {
                dialog.setListenerNegative(mListenerNegative);
            }
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setListenerNegative(OnDialogClickListener listenerNegative) {
            mListenerNegative = listenerNegative;
            return this;
        }

        public Builder setListenerPositive(OnDialogClickListener listenerPositive) {
            mListenerPositive = listenerPositive;
            return this;
        }

        public Builder setTitle(String title) {
            mArguments.putString("title", title);
            return this;
        }

        public Builder setMessage(String message) {
            mArguments.putString("message", message);
            return this;
        }

        public Builder setResultCode(int resultCode) {
            mArguments.putInt("result_code", resultCode);
            return this;
        }

        /**
         * Stored under "type"; see onCreateView for how 0 and other values colour the positive
         * button.
         */
        public Builder setType(int types) {
            mArguments.putInt("type", types);
            return this;
        }

        public Builder setPositive(String confirm) {
            mArguments.putString("positive", confirm);
            return this;
        }

        public Builder setNegative(String cancel) {
            mArguments.putString("negative", cancel);
            return this;
        }

        /**
         * DialogFragment.show commits the transaction normally, without allowing state loss,
         * unlike showDialogFragment in the base class.
         */
        public void show(FragmentManager manager, String tag) {
            create().show(manager, tag);
        }

        public void show(FragmentTransaction transaction, String tag) {
            create().show(transaction, tag);
        }
    }

    /**
     * Lets callers attach listeners after creation; they are not kept in the arguments.
     */
    public void setListenerNegative(OnDialogClickListener listenerNegative) {
        this.mListenerNegative = listenerNegative;
    }

    public void setListenerPositive(OnDialogClickListener listenerPositive) {
        this.mListenerPositive = listenerPositive;
    }
}
