/*
 * Shows a chat thread as a RecyclerView list. Each message gets one of several row layouts, chosen
 * by whether it was sent or received, by its type, and by whether it carries both a message and a
 * messageEn text. Messages are only ever appended, either as a whole history batch or one at a
 * time. The adapter owns a single Calendar and a single SimpleDateFormat that every bound row
 * reuses to format the message time. The holder then fills whichever of the text, second-text and
 * image views the inflated layout contains.
 */
package vn.vallatec.taxi.driver.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.chat.dialog.ImageFullScreenDialog;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatMessageVH> {

    /**
     * View type ids. The sender ids 1-3 equal the model's own type values, because getItemViewType
     * returns model.type unchanged for sent messages.
     */
    private static final int MESSAGE_SENDER_TEXT_TYPE = 1;
    private static final int MESSAGE_SENDER_IMAGE_TYPE = 2;
    private static final int MESSAGE_SENDER_MAPS_TYPE = 3;
    private static final int MESSAGE_RECEIVER_TEXT_TYPE = 4;
    private static final int MESSAGE_RECEIVER_IMAGE_TYPE = 5;
    private static final int MESSAGE_RECEIVER_MAPS_TYPE = 6;
    private static final int MESSAGE_RECEIVER_TEXT_2_MESSAGE_TYPE = 7;

    /**
     * Shared by all rows; hh with aa gives a 12-hour clock with a US AM/PM marker, e.g. 14:05:09
     * formats as 02:05:09 PM.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss aa", Locale.US);
    private final Calendar calendar = Calendar.getInstance();
    private final ArrayList<ChatMessageModel> data = new ArrayList<>();
    private final String lang;

    public ChatMessageAdapter(String lang) {
        this.calendar.setTimeZone(TimeZone.getTimeZone("UTC+7"));
        this.lang = lang;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageModel model = data.get(position);
        // Sent messages use their type directly, so a sent type 3 has no case of its own and falls
        // to the default send text row in onCreateViewHolder.
        if (model.isSend) return model.type;
        // Received messages map the model type (2 image, 3 maps, else text) to receiver view types
        switch (model.type) {
            case 2:
                return MESSAGE_RECEIVER_IMAGE_TYPE;
            case 3:
                return MESSAGE_RECEIVER_MAPS_TYPE;
            default:
                // A received text with both message and messageEn non-empty gets the two-message
                // layout; if either is empty, the single-text layout is used.
                if(!StringUtils.isEmpty(model.message) && !StringUtils.isEmpty(model.messageEn))
                    return MESSAGE_RECEIVER_TEXT_2_MESSAGE_TYPE;
                return MESSAGE_RECEIVER_TEXT_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageVH holder, int position) {
        holder.setData(data.get(position), lang, calendar, simpleDateFormat);
    }

    @Override
    public @NonNull
    ChatMessageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Received text and received maps share one layout; any view type not listed, including
        // sender maps, inflates the send text layout.
        switch (viewType) {
            case MESSAGE_SENDER_IMAGE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_send_image_item, parent, false);
                break;
            case MESSAGE_RECEIVER_TEXT_TYPE:
            case MESSAGE_RECEIVER_MAPS_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_received_item, parent, false);
                break;
            case MESSAGE_RECEIVER_TEXT_2_MESSAGE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_received_2message_item, parent, false);
                break;
            case MESSAGE_RECEIVER_IMAGE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_received_image_item, parent, false);
                break;
            case MESSAGE_SENDER_TEXT_TYPE:
            default:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_send_item, parent, false);
                break;
        }
        return new ChatMessageVH(view);
    }

    /**
     * Appends the loaded history and redraws the list.
     */
    public void updateData(ArrayList<ChatMessageModel> data) {
        // Existing rows are kept and the new list is appended after them; notifyDataSetChanged
        // then rebinds every row.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void updateData(ChatMessageModel data) {
        // Appends one message and notifies only the new last index, e.g. with 4 rows already
        // present, the insert is reported at position 4.
        this.data.add(data);
        notifyItemInserted(this.data.size() - 1);
    }

    public static class ChatMessageVH extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView messageText;
        public TextView message2Text;
        public ImageView messageImage;
        private String urlImage;

        public ChatMessageVH(View view) {
            super(view);
            // A lookup returns null when the inflated layout lacks that view; setData checks for
            // null to tell the layouts apart.
            this.timeText = view.findViewById(R.id.tvTime);
            this.messageText = view.findViewById(R.id.tvMessage);
            this.message2Text = view.findViewById(R.id.tvMessage2);
            this.messageImage = view.findViewById(R.id.tvMessageImage);
        }

        public void setData(ChatMessageModel model, String lang, Calendar calendar, SimpleDateFormat simpleDateFormat) {
            // The shared calendar is reset from the model's time in milliseconds on every bind, so
            // no earlier row's time leaks into this one.
            calendar.setTimeInMillis(model.time);
            this.timeText.setText(simpleDateFormat.format(calendar.getTime()));
            // Only the two-message layout has tvMessage2. For "vi", message goes in the first view
            // and messageEn in the second; for any other language the order is swapped.
            if(this.message2Text != null) {
                if("vi".equals(lang)) {
                    this.messageText.setText(model.message);
                    this.message2Text.setText(model.messageEn);
                } else {
                    this.messageText.setText(model.messageEn);
                    this.message2Text.setText(model.message);
                }
            }else if(this.messageText != null) {
                // Single-text rows prefer message for "vi" and messageEn otherwise, falling back
                // to the other field when the preferred one is empty, e.g. lang "en" with an empty
                // messageEn shows message.
                String strMessage;
                if("vi".equals(lang)) {
                    strMessage = model.message;
                    if(StringUtils.isEmpty(strMessage)){
                        strMessage = model.messageEn;
                    }
                } else {
                    strMessage = model.messageEn;
                    if(StringUtils.isEmpty(strMessage)){
                        strMessage = model.message;
                    }
                }
                this.messageText.setText(strMessage);
            }

            // In image rows, the message field carries the image location.
            if (this.messageImage != null) {
                if (StringUtils.isEmpty(model.message)) {
                    ImageLoader.imageAvatar(this.messageImage.getContext(), "", this.messageImage);
                    // The stored location and click listener are cleared, so a recycled holder
                    // cannot open an image from an earlier row.
                    urlImage = null;
                    this.messageImage.setOnClickListener(null);
                } else {
                    urlImage = model.message;
                    // The listener reads urlImage at click time, so it opens the image bound last
                    // to this holder; the full-screen dialog is shown only when the context is an
                    // AppCompatActivity.
                    this.messageImage.setOnClickListener(view -> {
                        Context context = view.getContext();
                        if (context instanceof AppCompatActivity) {
                            ImageFullScreenDialog.newInstance(urlImage)
                                    .showDialogFragment(((AppCompatActivity) context).getSupportFragmentManager(), "ImageFullScreenFragment");
                        }
                    });
                    // Values starting with "http" are loaded as remote URLs; anything else is
                    // treated as a local file path.
                    if (model.message.startsWith("http")) {
                        ImageLoader.image(this.messageImage.getContext(), model.message, this.messageImage);
                    } else {
                        ImageLoader.imageClient(this.messageImage.getContext(), new File(model.message), this.messageImage);
                    }
                }
            }
        }
    }
}
