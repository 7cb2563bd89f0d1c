/*
 * Backs the inbox list. The adapter owns one list of messages, appends to it in updateData, and
 * replaces a single row in updateInbox when a message is marked read. Each row's holder shows a
 * thumbnail or a placeholder drawable, the title in bold while unread equals 1, and the creation
 * date.
 */
package vn.vallatec.taxi.driver.ui.inbox;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.InboxVH> {

    private final ArrayList<InboxModel> data = new ArrayList<>();

    /**
     * Bounds-checked lookup: an index below 0, or at or past the size, gives null instead of
     * throwing.
     */
    public InboxModel getInbox(int position) {
        if(position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(InboxVH holder, int position) {
        holder.setData(data.get(position));
    }

    @NonNull
    @Override
    public InboxVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InboxVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inbox_item, parent, false));
    }

    public void updateData(ArrayList<InboxModel> mInbox) {
        // Appends rather than replaces, so loading the same list twice leaves duplicate rows.
        this.data.addAll(mInbox);
        notifyDataSetChanged();
    }

    public void updateInbox(InboxModel mNewInbox, int index) {
        // Clears the unread flag on the passed object before storing it, so the rebound row
        // switches from bold to normal. The index must be a valid position.
        mNewInbox.setUnread(0);
        data.set(index, mNewInbox);
        notifyItemChanged(index);
    }

    static public class InboxVH extends RecyclerView.ViewHolder {

        public TextView titleView, createDateView;
        public ImageView thumbView;

        public InboxVH(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.message_title);
            createDateView = itemView.findViewById(R.id.message_createdate);
            thumbView = itemView.findViewById(R.id.img_thumb_inbox);
        }

        public void setData(InboxModel item) {
            // An empty thumbnail uses the local placeholder drawable instead of starting an image
            // load.
            if(StringUtils.isEmpty(item.getThumbnail())) {
                thumbView.setImageDrawable(ContextCompat.getDrawable(thumbView.getContext(), R.drawable.background_inbox));
            } else {
                ImageLoader.imageInbox(thumbView.getContext(), item.getThumbnail(), thumbView);
            }

            // Rows are reused, so the typeface is set on every bind. Any unread value other than 1
            // shows the normal typeface.
            titleView.setTypeface(null, item.getUnread() == 1 ? Typeface.BOLD : Typeface.NORMAL);
            titleView.setText(item.getTitle());
            createDateView.setText(item.getCreateDate());
        }
    }
}
