/*
 * Feeds a RecyclerView with filter choices and shows a check icon on the chosen row. In mode 1 the
 * rows are plain labels, and the choice is the row index kept in transactionType. In mode 2 each
 * row is "label|value", and the choice is the row whose value equals month. Binding records the
 * matched row in indexSelect, setSelectItem moves it and rewrites transactionType or month, and
 * the getters read these back for the host.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;

public class FilterRevenueHistoryAdapter extends RecyclerView.Adapter<FilterRevenueHistoryAdapter.FilterRevenueHistoryViewHolder> {

    private final int type;
    //type = 1 => data is transaction type
    //type = 2 => data is time
    private int transactionType;
    /**
     * The value part of the chosen time row. It is empty when the first row, whose text ends with
     * a bare bar, is chosen.
     */
    private String month;

    /**
     * The row that carries the check. It starts at 0 and is updated both while binding and by
     * setSelectItem, so the string getters rely on one of those having run.
     */
    private int indexSelect;

    private final ArrayList<String> data;

    public FilterRevenueHistoryAdapter(int type, int transactionType, String month, ArrayList<String> data) {
        this.transactionType = transactionType;
        this.month = month;
        this.type = type;
        this.data = data;
    }

    public void clear(){
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public String getMonth() {
        return month;
    }

    public String getMonthString() {
        // Keeps only the label before the bar and drops the MM/yyyy value that is used for
        // matching.
        String[] split = data.get(indexSelect).split("\\|");
        return split[0];
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getTransactionTypeString() {
        return data.get(indexSelect);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterRevenueHistoryViewHolder holder, int position) {
        if(type == 1){
            String s = data.get(position);
            boolean isSelect = false;
            if(transactionType == position) {
                indexSelect = position;
                isSelect = true;
            }
            holder.setData(s, isSelect);
        } else {
            // For "label|", split drops the trailing empty piece and leaves length 1, so m becomes
            // empty and matches an empty month; this is how the all-months row gets its check.
            String[] split = data.get(position).split("\\|");
            String s = split[0];
            String m = split.length > 1 ? split[1] : "";
            boolean isSelect = false;
            if(m.equals(month)){
                indexSelect = position;
                isSelect = true;
            }

            holder.setData(s, isSelect);
        }

    }

    @NonNull
    @Override
    public FilterRevenueHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterRevenueHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_revenue_history_item, parent, false));
    }

    public void setSelectItem(int position){
        int i = indexSelect;
        indexSelect = position;
        // Both the old and the new row are redrawn so the check moves. An out-of-range position is
        // still stored in indexSelect but leaves transactionType and month unchanged.
        notifyItemChanged(i);
        notifyItemChanged(indexSelect);
        if(indexSelect >= data.size()) return;

        if(type == 1){
            transactionType = indexSelect;
        } else {
            String[] split = data.get(indexSelect).split("\\|");
            month = split.length > 1 ? split[1] :"";
        }
    }

    public static class FilterRevenueHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivCheck;
        public FilterRevenueHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }

        public void setData(String title, boolean isCheck){
            tvTitle.setText(title);
            ivCheck.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        }
    }
}
