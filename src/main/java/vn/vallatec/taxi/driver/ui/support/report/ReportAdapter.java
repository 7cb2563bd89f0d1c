/*
 * RecyclerView adapter for the report photo grid, backed by a single list of ReportImage entries.
 * An entry with a null uri at position 0 is drawn as the add tile, and every other entry is drawn
 * as a photo with a close icon. Clicks on either go to the ReportImageClick listener with the
 * row's current position. The adapter never sends notify calls or changes the tile flag itself, so
 * callers must pair each add or remove with the matching notify call and keep isContentUpload in
 * step with whether the tile is in the list.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.widget.SquareImageView;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportVH> {

    private final ArrayList<ReportImage> data = new ArrayList<>();

    private ReportImageClick listener;

    /**
     * True while the add tile sits at index 0; it is set only through addRemoveIconUpload.
     */
    private boolean isContentUpload;

    @NonNull
    @Override
    public ReportVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportVH(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_report_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportVH holder, int position) {
        // A photo entry carries its local uri, so only a null-uri entry at the front is drawn as
        // the tile.
        holder.setData(data.get(position), listener, ReportImage.uriClientOf(data.get(position))==null && position==0);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addItem(ReportImage item) {
        data.add(item);
    }

    public void addItem(int index, ReportImage item) {
        data.add(index, item);
    }

    public void removeItem(int index) {
        data.remove(index);
    }

    /**
     * Appends to the current entries rather than replacing them.
     */
    public void updateData(ArrayList<ReportImage> data) {
        this.data.addAll(data);
    }

    public void setListener(ReportImageClick listener) {
        this.listener = listener;
    }

    /**
     * Returns the backing list itself, so changes made through it alter what the grid shows.
     */
    public ArrayList<ReportImage> getData() {
        return data;
    }

    public boolean isContentUpload() {
        return isContentUpload;
    }

    public void addRemoveIconUpload(boolean b) {
        isContentUpload = b;
    }

    public static class ReportVH extends RecyclerView.ViewHolder {

        private final SquareImageView ivContent;
        private final View ivClose;

        public ReportVH(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.ivContent);
            ivClose = itemView.findViewById(R.id.ivClose);
        }

        public void setData(ReportImage data, ReportImageClick listener, boolean isContentAdd) {
            // Without a listener the row is left as inflated or as last bound, with no image or
            // click handler set.
            if (listener == null) return;
            if (isContentAdd) {
                ivContent.setImageDrawable(ContextCompat.getDrawable(ivContent.getContext(), R.drawable.ic_upload_image));
                // Padding, close icon visibility and both click listeners are set in each branch
                // because holders are recycled between tile rows and photo rows.
                ivContent.setPadding(30, 30, 30, 30);
                ivClose.setVisibility(View.GONE);
                ivClose.setOnClickListener(null);
                // The position is read at click time, not at bind time, so it stays correct after
                // earlier rows are removed.
                ivContent.setOnClickListener((v) -> listener.onReportImageClick(getAbsoluteAdapterPosition(), true));
            } else {
                ivContent.setPadding(0, 0, 0, 0);
                ImageLoader.imageClient(ivContent.getContext(), ReportImage.uriClientOf(data), ivContent);
                ivClose.setVisibility(View.VISIBLE);
                ivContent.setOnClickListener(null);
                ivClose.setOnClickListener((v) -> listener.onReportImageClick(getAbsoluteAdapterPosition(), false));
            }
        }
    }

    public interface ReportImageClick {

        void onReportImageClick(int position, boolean isContentAdd);
    }

    public static class ReportImage{

        private String imageUrl;
        private Uri uriClient;

        public ReportImage(String imageUrl, Uri uriClient) {
            this.imageUrl = imageUrl;
            this.uriClient = uriClient;
        }

        public ReportImage(Uri uriClient) {
            this.uriClient = uriClient;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Uri getUriClient() {
            return uriClient;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUriClient(Uri uriClient) {
            this.uriClient = uriClient;
        }

        /**
         * Dereferences its argument, so it must not be passed null.
         */
        public static Uri uriClientOf(ReportImage reportImage){
            return reportImage.uriClient;
        }

    }
}
