/*
 * Holds the deposit history rows shown by DepositHistoryActivity and picks a header layout for the
 * first row of each month and year. Rows only grow through updateData, and clearHeader empties
 * them together with the header map. getItemViewType fills that map as rows are asked for, and
 * onCreateViewHolder uses its result to choose the layout. One view holder class binds both
 * layouts.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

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
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class DepositHistoryAdapter extends RecyclerView.Adapter<DepositHistoryAdapter.DepositHistoryVH> {

    /**
     * Maps each month-year label to the position of the first row seen with it; the view type
     * check reads it both by key and by value.
     */
    private final Map<String, Integer> header = new HashMap<>();

    private final ArrayList<DepositHistoryDetail> data = new ArrayList<>();

    public void clearHeader(){
        header.clear();
        data.clear();
    }

    public DepositHistoryDetail getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }

        return null;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        final DepositHistoryDetail mData = data.get(position);
        // The first row asked for with a new label claims the header and returns 0. Later rows
        // return 0 only if their position is the recorded one. With rows 0 to 2 in March and row 3
        // in April, positions 0 and 3 get headers and 1 and 2 don't. A label that comes back after
        // another month gets no second header.
        if (!header.containsKey(mData.getMonthYear())) {
            header.put(mData.getMonthYear(), position);
            return 0;
        }



        return header.containsValue(position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull DepositHistoryVH holder, int position) {
        holder.setData(data.get(position));
    }

    @NonNull
    @Override
    public DepositHistoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DepositHistoryVH(viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deposit_hisory_header_item, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deposit_hisory_item, parent, false));
    }

    public static class DepositHistoryVH extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvDate;

        private final TextView tvId;
        private final TextView tvMoney;
        private final TextView tvContent;
        private final TextView tvBalance;

        public DepositHistoryVH(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvId = itemView.findViewById(R.id.tvId);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvBalance = itemView.findViewById(R.id.tvBalance);
        }

        public void setData(DepositHistoryDetail item) {
            // tvTitle is null when the inflated layout has no view with that id, so the month
            // label is set only where that view exists.
            if (tvTitle != null)
                tvTitle.setText(item.getMonthYear());
            tvDate.setText(item.getTime());

            final Context context = tvMoney.getContext();
            final double amount = item.getAmount();
            tvMoney.setText(VindotcomUtils.getFormatCurrency(item.getAmount()));
            // Only a positive amount is green; zero and negative amounts are red.
            tvMoney.setTextColor(ContextCompat.getColor(context, amount > 0 ? R.color.green : R.color.red));
            tvMoney.setBackground(null);
            tvId.setText(itemView.getContext().getString(R.string.order_id) + " #" + item.getWalletId());
            tvMoney.setText(VindotcomUtils.getFormatCurrency(item.getAmount()));
            tvContent.setText(StringUtils.isEmpty(item.getNote()) ? "None" : item.getNote());
            tvBalance.setText(VindotcomUtils.getFormatCurrency(item.getBalance()));

        }
    }


    public void updateData(ArrayList<DepositHistoryDetail> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
