/*
 * Dialog that lets the driver type a new chat message template and hands it to the hosting
 * activity. A text watcher keeps the save button disabled until the text is longer than two
 * characters and updates a length counter. On save, the click handler casts the activity to the
 * adapter's add/remove listener, passes it a new model built from the typed text, and then
 * dismisses. The hosting activity must implement that listener, or the cast throws.
 */
package vn.vallatec.taxi.driver.ui.chat.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.chat.ChatMessageSuggestionAdapter;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;

public class AddMessageTemplateFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView tvTextSize;
    private Button btSave;
    private EditText etMessage;

    /**
     * The arguments bundle is left empty because this dialog reads no arguments.
     */
    public static AddMessageTemplateFragment newInstance() {
        AddMessageTemplateFragment fragment = new AddMessageTemplateFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSave:
                // Guards against a click arriving while the button is disabled, so text of two
                // characters or fewer is never saved.
                if (!btSave.isEnabled()) {
                    return;
                }
                // The keyboard is hidden before the listener lookup, so it is hidden even when
                // there is no activity and nothing gets saved.
                KeyboardUtils.hideKeyboard(etMessage, getActivity());
                ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener onChatMessageAddRemoveListener =
                        (ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener) getActivity();
                // A detached fragment has no activity; returning here also skips the dismiss
                // below, so the dialog stays open.
                if (onChatMessageAddRemoveListener == null) return;
                onChatMessageAddRemoveListener.onAddSuggestMessageChat(new ChatSuggestModel(etMessage.getText().toString()));
                // falls through to dismiss after saving
            case R.id.btClose:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_add_message_template,container, false);
        etMessage = v.findViewById(R.id.etMessage);
        tvTextSize = v.findViewById(R.id.tvTextSize);
        Button btClose = v.findViewById(R.id.btClose);
        btClose.setOnClickListener(this);
        btSave = v.findViewById(R.id.btSave);
        btSave.setOnClickListener(this);
        // Starts disabled because the field starts empty; only the watcher below enables it.
        btSave.setEnabled(false);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // Needs at least three characters: "ok" (2) keeps save disabled and "okay" (4)
                // enables it. The isEnabled checks avoid calling setEnabled when the state would
                // not change.
                if (count > 2) {
                    if (!btSave.isEnabled()) {
                        btSave.setEnabled(true);
                    }
                } else {
                    if (btSave.isEnabled()) {
                        btSave.setEnabled(false);
                    }
                }
                // The counter reads, for example, "4/140"; the 140 is only label text, and this
                // code does not cut the input to that length.
                tvTextSize.setText(count + "/" + 140);
            }
        });
        return v;
    }
}
