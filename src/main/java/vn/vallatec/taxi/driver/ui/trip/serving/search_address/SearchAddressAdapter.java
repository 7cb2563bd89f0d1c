/*
 * Shows address search results in a RecyclerView as two-line rows. It owns a single list:
 * updateData replaces it wholesale and clear empties it, and each is followed by a full
 * notifyDataSetChanged. getItem checks bounds for click handling. Each row splits its address at
 * the first comma into a title and the rest.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SearchAddressModel;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.SearchAddressVH> {

    /**
     * The list is final and never reassigned, so getData hands out this live list. Changes made
     * through it do not show until a notify call.
     */
    private final ArrayList<SearchAddressModel> data = new ArrayList<>();

    public SearchAddressAdapter() {

    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public ArrayList<SearchAddressModel> getData() {
        return data;
    }

    public SearchAddressModel getItem(int position) {
        // Only the upper bound is checked, giving null for a position at or past the end.
        if (position < data.size()) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onBindViewHolder(@NonNull SearchAddressVH holder, int position) {
        holder.bindModel(data.get(position));
    }

    @NonNull
    @Override
    public SearchAddressVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchAddressVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_address_item, parent, false));
    }

    public void updateData(ArrayList<SearchAddressModel> data) {
        // The items are copied in, so later changes to the caller's list do not reach the adapter.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public static class SearchAddressVH extends RecyclerView.ViewHolder {

        private final TextView tvAddress, tvAddressTitle;

        public SearchAddressVH(View itemView) {
            super(itemView);
            tvAddressTitle = itemView.findViewById(R.id.tvAddressTitle);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }

        public void bindModel(SearchAddressModel data) {

            // A limit of 2 splits only at the first comma. "A, B, C" gives the title "A" and the
            // second line " B, C", keeping the leading space. With no comma, the whole string is
            // the title and the second line is empty.
            String[] address = data.getAddress().split(",", 2);

            tvAddressTitle.setText(address.length >= 1 ? address[0] : "");
            tvAddress.setText(address.length >= 2 ? address[1] : "");
        }

    }


}
