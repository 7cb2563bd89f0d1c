/*
 * Binds the playlist entries to rows, each showing a title and an icon, with the entry at the
 * manager's current index drawn red and the others gray. The adapter holds its own list filled by
 * updateData. The highlight is read from the ExoPlayerManager singleton on every bind, so a change
 * of the current index shows only after the affected rows are rebound.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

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
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ExoMediaControlAdapter extends RecyclerView.Adapter<ExoMediaControlAdapter.ExoMediaControlVH> {
    private final ArrayList<RadioModel> data;

    public ExoMediaControlAdapter() {
        data = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExoMediaControlVH holder, int position) {
        holder.setData(data.get(position), position);
    }

    @NonNull
    @Override
    public ExoMediaControlVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExoMediaControlVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_media_control_item, parent, false));
    }

    /**
     * Appends rather than replaces and sends no change notification, so calling it after the
     * adapter is attached needs a separate notify, and a second call lists each entry twice.
     */
    public void updateData(ArrayList<RadioModel> list) {
        data.addAll(list);
    }

    public static class ExoMediaControlVH extends RecyclerView.ViewHolder {
        public ImageView mediaImage;
        public TextView mediaName;

        public ExoMediaControlVH(View itemView) {
            super(itemView);
            mediaImage = itemView.findViewById(R.id.ivMedia);
            mediaName = itemView.findViewById(R.id.tvMediaName);
        }

        public void setData(RadioModel item, int position) {
            // Compares against the bound position, so a row is highlighted only while the
            // manager's index equals it; an index outside the list highlights no row.
            if (ExoPlayerManager.getInstance().getCurrent() == position) {
                mediaImage.setImageResource(R.drawable.ic_audiotrack_red);
                mediaName.setTextColor(ContextCompat.getColor(mediaName.getContext(), R.color.red));
            } else {
                mediaImage.setImageResource(R.drawable.ic_audiotrack);
                mediaName.setTextColor(ContextCompat.getColor(mediaName.getContext(), R.color.gray));
            }
            mediaName.setText(StringUtils.isEmpty(item.getTitle()) ? "None" : item.getTitle());
        }
    }
}
