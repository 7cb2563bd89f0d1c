/*
 * Adapter for a RecyclerView of SupportModel rows. Each row shows a title and an optional
 * subtitle. updateData appends to the list the adapter owns and refreshes every row. getItem maps
 * a tapped position back to its row and returns null when the position is out of range.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.AboutVH> {
    /**
     * The list only grows: updateData appends and nothing here clears it, so pushing the same data
     * twice shows every row twice.
     */
    private final ArrayList<SupportModel> data;

    public AboutAdapter() {
        this.data = new ArrayList<>();
    }

    public SupportModel getItem(int pos) {
        // Positions are bounds-checked. With three rows, pos 3 or RecyclerView.NO_POSITION (-1)
        // returns null instead of throwing.
        return pos >= 0 && pos < data.size()? data.get(pos): null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AboutVH holder, int position) {
        holder.setData(data.get(position));
    }

    @NonNull
    @Override
    public AboutVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AboutVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_help_item, parent, false));
    }

    public void updateData(ArrayList<SupportModel> data) {
        // A null list is ignored, and the current rows stay as they are.
        if (data != null) {
            this.data.addAll(data);
            // The whole list is redrawn because the rows are appended in bulk.
            notifyDataSetChanged();
        }
    }

    public static class AboutVH extends RecyclerView.ViewHolder {
        public TextView subTitleView, titleView;

        public AboutVH(View itemView) {
            super(itemView);
            subTitleView = itemView.findViewById(R.id.tvSubTitle);
            titleView = itemView.findViewById(R.id.tvTitle);
        }

        /**
         * A row with a non-empty subtitle is drawn in blue with the subtitle shown. Otherwise the
         * subtitle is hidden and the title is black.
         */
        public void setData(SupportModel data) {
            titleView.setText(data.getTitle());
            if (!StringUtils.isEmpty(data.getSubTitle())) {
                titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.blue));
                subTitleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.blue));
                subTitleView.setText(data.getSubTitle());
                subTitleView.setVisibility(View.VISIBLE);
            } else {
                subTitleView.setVisibility(View.GONE);
                // The colour has to be reset because view holders are recycled. Without this, a
                // plain row could keep the blue colour from an earlier subtitle row.
                titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.black));
            }
        }
    }
}
