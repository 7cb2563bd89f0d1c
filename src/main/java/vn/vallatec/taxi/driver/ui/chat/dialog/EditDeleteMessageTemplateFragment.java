/*
 * Dialog that shows an existing chat template so the driver can edit or delete it, and reports the
 * result to the hosting activity through the adapter's add/remove listener. The template arrives
 * as a serializable argument, is read in onCreateView and kept in chatSuggest. Save updates that
 * same object with the new text before passing it on, while delete passes it unchanged. Save stays
 * disabled until the text is longer than two characters and differs from the stored content.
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

public class EditDeleteMessageTemplateFragment extends BaseDialogFragment implements View.OnClickListener {
    private Button btSave;
    private TextView tvTextSize;
    private EditText etMessage;
    private ChatSuggestModel chatSuggest;

    /**
     * The model is stored under the key "data", which onCreateView reads back, so the model type
     * must be Serializable for putSerializable.
     */
    public static EditDeleteMessageTemplateFragment newInstance(ChatSuggestModel chatSug) {
        EditDeleteMessageTemplateFragment fragment = new EditDeleteMessageTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", chatSug);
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

    /**
     * onCreateView runs before onResume, so a template that turned out to be missing there closes
     * the dialog here instead of leaving an editor with nothing to edit.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatSuggest == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, including close and delete.
        KeyboardUtils.hideKeyboard(etMessage, getActivity());
        switch (v.getId()) {
            case R.id.ivClose:
                dismissAllowingStateLoss();
                break;
            case R.id.btDelete:
                ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener onChatMessageAddRemoveListener =
                        (ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener) getActivity();
                // With no activity the click is ignored and the dialog stays open.
                if (onChatMessageAddRemoveListener == null) return;
                onChatMessageAddRemoveListener.onDeleteSuggestMessageChat(chatSuggest);
                dismissAllowingStateLoss();
                break;
            case R.id.btSave:
                if (!btSave.isEnabled()) {
                    return;
                }
                ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener onChatMessageAddRemove =
                        (ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener) getActivity();
                if (onChatMessageAddRemove == null) return;
                // The model is updated in place before the callback, so the listener receives it
                // already carrying the new text.
                chatSuggest.setContent(etMessage.getText().toString());
                onChatMessageAddRemove.onEditSuggestMessageChat(chatSuggest);
                dismissAllowingStateLoss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_edit_delete_message_template,container, false);
        etMessage = v.findViewById(R.id.etMessage);
        tvTextSize = v.findViewById(R.id.tvTextSize);
        Button btDelete = v.findViewById(R.id.btDelete);
        btDelete.setOnClickListener(this);
        Bundle bundle = getArguments();
        chatSuggest = (ChatSuggestModel) bundle.getSerializable("data");
        // Without a template the view is returned early, so ivClose, btSave and the watcher are
        // never set up; onResume then dismisses the dialog.
        if (chatSuggest == null) return v;
        etMessage.setText(chatSuggest.getContent());
        // Places the cursor at the end of the prefilled text.
        etMessage.setSelection(etMessage.getText().length());
        v.findViewById(R.id.ivClose).setOnClickListener(this);
        btSave = v.findViewById(R.id.btSave);
        btSave.setOnClickListener(this);
        // Disabled at first because the field still holds the unchanged content.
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
                // Enables save only for a real edit of three or more characters: with stored
                // "Hello", typing back "Hello" keeps save disabled, "Hello!" enables it, and "Hi"
                // disables it.
                if (count > 2 && !s.toString().equals(chatSuggest.getContent())) {
                    if (!btSave.isEnabled()) {
                        btSave.setEnabled(true);
                    }
                } else {
                    if (btSave.isEnabled()) {
                        btSave.setEnabled(false);
                    }
                }
                tvTextSize.setText(count + "/" + 140);
            }
        });
        return v;
    }
}
