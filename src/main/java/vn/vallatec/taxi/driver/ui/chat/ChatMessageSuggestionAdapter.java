/*
 * Lists suggested chat replies in a RecyclerView whose rows all use one layout, and routes taps
 * either to a listener or to template dialogs. The whole list is replaced through updateData.
 * setLenChatSuggestClient and setListener store values that onBindViewHolder passes to every row.
 * Each holder then branches on the suggestion's type: type 2 rows show an add-template label, type
 * 1 rows show text without a delete icon, and other types show text with a delete icon that opens
 * the edit/delete dialog.
 */
package vn.vallatec.taxi.driver.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.ui.chat.dialog.AddMessageTemplateFragment;
import vn.vallatec.taxi.driver.ui.chat.dialog.EditDeleteMessageTemplateFragment;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ChatMessageSuggestionAdapter extends RecyclerView.Adapter<ChatMessageSuggestionAdapter.ChatMessageSuggestVH> {

    /**
     * Passed to every holder as its position argument, so the add-template row's colour, label and
     * tap behaviour depend on this count, not on the row's adapter position.
     */
    private int lenChatSuggestClient = 0;
    private final ArrayList<ChatSuggestModel> data = new ArrayList<>();
    private OnChatMessageAddRemoveListener listener;
    private final String lang;

    /**
     * Within this adapter, only onChooseSuggestMessageChat is invoked, from a tap on a
     * suggestion's text.
     */
    public interface OnChatMessageAddRemoveListener {
        void onChooseSuggestMessageChat(ChatSuggestModel suggestModel);

        void onAddSuggestMessageChat(ChatSuggestModel suggestModel);
        void onEditSuggestMessageChat(ChatSuggestModel suggestModel);

        void onDeleteSuggestMessageChat(ChatSuggestModel suggestModel);
    }

    public ChatMessageSuggestionAdapter(String lang) {
        this.lang = lang;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageSuggestVH holder, int position) {
        // The second argument is lenChatSuggestClient, so every row receives the same count in its
        // position parameter.
        holder.setData(data.get(position), lenChatSuggestClient, lang, listener);
    }

    @Override
    public @NonNull
    ChatMessageSuggestVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message_suggest_row, parent, false);
        return new ChatMessageSuggestVH(view);
    }

    public void setLenChatSuggestClient(int lenChatSuggestClient) {
        this.lenChatSuggestClient = lenChatSuggestClient;
    }

    public void setListener(OnChatMessageAddRemoveListener listener) {
        // May stay null; holders then ignore every tap.
        this.listener = listener;
    }

    /**
     * Replaces the current list and redraws everything.
     */
    public void updateData(ArrayList<ChatSuggestModel> data) {
        // Copies the given elements into the adapter's own list, so later changes to the caller's
        // list are not shown until updateData runs again.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public static class ChatMessageSuggestVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView suggestText;
        public ImageView deleteIcon;
        public OnChatMessageAddRemoveListener listener;
        private ChatSuggestModel chatSuggest;
        public int position;

        public ChatMessageSuggestVH(View view) {
            super(view);
            this.suggestText = view.findViewById(R.id.tvMessage);
            this.deleteIcon = view.findViewById(R.id.ivDelete);
        }

        @Override
        public void onClick(View v) {
            // Taps before setData has run, or with no listener set, do nothing.
            if(chatSuggest == null || listener == null) return;
            // Dialogs need an activity's fragment manager, so they are skipped when the view's
            // context is not an AppCompatActivity.
            AppCompatActivity activity = null;
            if (v.getContext() instanceof AppCompatActivity) {
                activity = (AppCompatActivity) v.getContext();
            }
            int id = v.getId();
            if (id == R.id.tvMessage) {
                // A type 2 row opens the add-template dialog only while the count is below 3, e.g.
                // with 2 it opens the dialog, but with 3 or more the tap goes to the listener as a
                // normal choice.
                if(chatSuggest.getType() == 2 && position < 3 ){
                    if(activity == null) return;
                    AddMessageTemplateFragment.newInstance()
                            .showDialogFragment(activity.getSupportFragmentManager(), "AddMessageTemplateFragment");
                } else {
                    listener.onChooseSuggestMessageChat(chatSuggest);
                }
            } else if (id == R.id.ivDelete) {
                if(activity == null) return;
                EditDeleteMessageTemplateFragment.newInstance(chatSuggest)
                        .showDialogFragment(activity.getSupportFragmentManager()
                                ,  "EditDeleteMessageTemplateFragment");
            }
        }

        public void setData(ChatSuggestModel data, int position, String lang, OnChatMessageAddRemoveListener listener) {
            this.chatSuggest = data;
            this.position = position;
            this.listener = listener;
            // For type 2, the delete icon is hidden and the count is formatted into the label,
            // drawn in the primary colour below 3 and in gray from 3 on.
            if (data.getType() == 2) {
                this.suggestText.setOnClickListener(this);

                if (deleteIcon.getVisibility() != View.GONE) {
                    deleteIcon.setVisibility(View.GONE);
                }
                if(position >= 3){
                    this.suggestText.setTextColor(ContextCompat.getColor(this.suggestText.getContext(), R.color.gray));
                }else{
                    this.suggestText.setTextColor(ContextCompat.getColor(this.suggestText.getContext(), R.color.colorPrimary));
                }
                this.suggestText.setText(this.suggestText.getContext().getString(R.string.add_template_message, position));
            }else {
                String strMessage;
                // The null check guards only the text view; deleteIcon is used below without a
                // check, so the row layout must contain ivDelete.
                if(suggestText != null) {
                    this.suggestText.setOnClickListener(this);
                    // Prefers content for "vi" and contentEn otherwise, falling back to the other
                    // field when the preferred one is empty.
                    if ("vi".equals(lang)) {
                        strMessage = data.getContent();
                        if(StringUtils.isEmpty(strMessage)){
                            strMessage = data.getContentEn();
                        }
                    } else {
                        strMessage = data.getContentEn();
                        if(StringUtils.isEmpty(strMessage)){
                            strMessage = data.getContent();
                        }
                    }
                    this.suggestText.setTextColor(ContextCompat.getColor(this.suggestText.getContext(), R.color.gray));
                    this.suggestText.setText(strMessage);
                }
                // Type 1 suggestions get no delete icon. Every other non-template type shows the
                // icon and handles its taps; the icon's listener is never removed, but it stays
                // hidden on type 1 and 2 rows.
                if (data.getType() == 1) {
                    if (deleteIcon.getVisibility() != View.GONE) {
                        deleteIcon.setVisibility(View.GONE);
                    }
                } else {
                    if (deleteIcon.getVisibility() != View.VISIBLE) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                    deleteIcon.setOnClickListener(this);
                }
            }
        }
    }
}
