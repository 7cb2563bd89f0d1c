/*
 * Holds the current search results in its own list and shows each one as a single line of text
 * with its destination, using the platform's one-line dropdown row layout. Results are replaced
 * wholesale by updateData or emptied by clear, and each change redraws the whole list.
 */
package vn.vallatec.taxi.driver.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SearchData;

public class SearchDataAdapter extends RecyclerView.Adapter<SearchDataAdapter.SearchDataVH> {
    private final ArrayList<SearchData> data = new ArrayList<>();

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public SearchData getItem(int position) {
        // Returns null instead of throwing for a bad position: with three items, position 3 or -1
        // gives null.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchDataVH holder, int position) {
        holder.bind(data.get(position));
    }

    @NonNull
    @Override
    public SearchDataVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchDataVH(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
    }

    public void updateData(ArrayList<SearchData> searchData) {
        data.clear();
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter.
        data.addAll(searchData);
        notifyDataSetChanged();
    }

    public static class SearchDataVH extends RecyclerView.ViewHolder {
        private final TextView textView;

        public SearchDataVH(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
            // Text color is set once per holder, when the row view is created, not on each bind.
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }

        public void bind(SearchData item) {
            textView.setText(item.getDestination());
        }
    }
}
