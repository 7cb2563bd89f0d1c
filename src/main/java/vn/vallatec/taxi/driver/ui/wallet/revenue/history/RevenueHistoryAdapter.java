/*
 * Holds the revenue history entries gathered across pages and marks the first entry of each
 * month-year as a header row. data grows with every updateData call. header maps each month-year
 * string to the position that claimed it, and is filled lazily inside getItemViewType. clearHeader
 * empties both when the activity reloads page 1. View type 0 uses the header layout, which
 * includes a title view; type 1 uses the plain layout. One view holder class serves both types.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RevenueHistoryAdapter extends RecyclerView.Adapter<RevenueHistoryAdapter.RevenueWalletHistory> {

    /**
     * Keyed by month-year, with the position that first reported that key as the value. It records
     * positions in the order RecyclerView queries them, not in list order.
     */
    private final Map<String, Integer> header = new HashMap<>();
    private final ArrayList<RevenueHistoryModel> data = new ArrayList<>();

    public RevenueHistoryAdapter() {

    }

    /**
     * Clears the rows and the header map without notifying the view. The activity calls updateData
     * right after this, and updateData does notify.
     */
    public void clearHeader() {
        data.clear();
        header.clear();
    }

    /**
     * Returns null instead of throwing for out-of-range positions, so click handling never indexes
     * outside the list.
     */
    public RevenueHistoryModel getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The first position queried for a month becomes its header, and asking again for that same
     * position still gives 0. Example: rows 0 and 1 are in month A and row 2 is in month B. Row 0
     * records A→0 and gets 0, row 1 finds A already claimed and gets 1, and row 2 records B→2 and
     * gets 0. If row 1 were queried before row 0, row 1 would become A's header.
     */
    @Override
    public int getItemViewType(int position) {
        RevenueHistoryModel model = data.get(position);
        if (!header.containsKey(model.getMonthYear())) {
            header.put(model.getMonthYear(), position);
            return 0;
        } else if (header.containsValue(position)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RevenueWalletHistory holder, int position) {
        holder.setData(data.get(position));
    }

    @NonNull
    @Override
    public RevenueWalletHistory onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A viewType of 0 chooses the header layout, the only one that has tvTitle.
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_revenue_wallet_history_header_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_revenue_wallet_history_item, parent, false);
        }

        return new RevenueWalletHistory(view);
    }

    /**
     * Appends the new rows without touching header, so headers already recorded keep their
     * positions. The full notify makes RecyclerView query every view type again.
     */
    public void updateData(ArrayList<RevenueHistoryModel> dataUpdate) {
        data.addAll(dataUpdate);
        notifyDataSetChanged();
    }

    public static class RevenueWalletHistory extends RecyclerView.ViewHolder {
        /**
         * Both layouts must contain every id except tvTitle, because setData uses the other views
         * without a null check.
         */
        private final TextView tvTitle, tvTime, tvId, tvMoney, tvContent, tvBalance;

        public RevenueWalletHistory(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvId = itemView.findViewById(R.id.tvId);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvBalance = itemView.findViewById(R.id.tvBalance);
        }

        private void setData(RevenueHistoryModel data) {
            // The title view exists only in the header layout
            if (tvTitle != null) {
                tvTitle.setText(data.getMonthYear());
            }
            tvTime.setText(data.getTime());

            Context context = tvMoney.getContext();
            // A status of -1 shows a fixed label in a filled pill. Any other status shows the
            // amount, in green when positive and in red when zero or negative. Holders are
            // recycled between the two cases, so each branch resets the text size, padding,
            // background and color that the other branch sets.
            if (data.getStatus() == -1) {
                tvMoney.setText("T\u1eea CH\u1ed0I");
                tvMoney.setTextSize(20);
                int mP = VindotcomUtils.dpToPx(7, tvMoney.getContext());
                tvMoney.setPadding(mP, 0, mP, 0);
                tvMoney.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_noready_hover));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                double amount = data.getAmount();
                tvMoney.setText(VindotcomUtils.getFormatCurrency(data.getAmount()));
                tvMoney.setTextColor(ContextCompat.getColor(context, (amount > 0 ? R.color.green : R.color.red)));
                tvMoney.setBackground(null);
                tvMoney.setTextSize(24);
                tvMoney.setPadding(0, 0, 0, 0);
            }
            tvId.setText(context.getString(R.string.order_id) + " #" + data.getWalletId());
            // An empty note is shown as "None" instead of an empty line.
            tvContent.setText(StringUtils.isEmpty(data.getNote()) ? "None" : data.getNote());
            tvBalance.setText(VindotcomUtils.getFormatCurrency(data.getBalance()));
        }
    }
}
