/*
 * Shows one deposit transaction as a vertical list of label and value rows in a RecyclerView.
 * updateData replaces the backing list with seven fixed rows built from a DepositHistoryDetail
 * record and tells the RecyclerView to redraw. The view holder inflates row_deposit_detail_item
 * and copies a row's title and content into its two text views.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class DepositHistoryDetailAdapter extends RecyclerView.Adapter<DepositHistoryDetailAdapter.DepositHistoryDetailVH> {

    /**
     * Mutable pair holding the label and value text of a single row.
     */
    public static class DepositHistoryDetailItem {
        private String title;
        private String content;

        public DepositHistoryDetailItem(String title, String content){
            this.title = title;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class DepositHistoryDetailVH extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvContent;

        /**
         * Views are looked up once here, so binding only has to set text.
         */
        public DepositHistoryDetailVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }

        public void setData(DepositHistoryDetailItem item){
            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getContent());
        }
    }

    /**
     * Backing rows, owned by the adapter and rebuilt in full by updateData; the list is empty
     * until the first record arrives, so the screen starts blank.
     */
    private final ArrayList<DepositHistoryDetailItem> data = new ArrayList<>();

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DepositHistoryDetailVH holder, int position) {
        holder.setData(data.get(position));
    }

    @NonNull
    @Override
    public DepositHistoryDetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_deposit_detail_item, parent, false);
        return new DepositHistoryDetailVH(v);
    }

    public void updateData(DepositHistoryDetail response){
        // Clearing first keeps repeated loads, such as a retry, from stacking rows.
        data.clear();
        // The wallet id is shown with a leading '#', so a wallet id of 42 reads "#42".
        data.add(new DepositHistoryDetailItem("Ma\u0303 giao di\u0323ch", "#" + response.getWalletId()));
        data.add(new DepositHistoryDetailItem("Th\u01a1\u0300i gian giao di\u0323ch", response.getTime()));
        data.add(new DepositHistoryDetailItem("Loa\u0323i giao di\u0323ch", response.getChargeTypeName()));
        data.add(new DepositHistoryDetailItem("Loa\u0323i ph\u00ed", response.getChargeName()));
        // Amount and balance go through the shared currency formatter, while the other fields are
        // shown as returned.
        data.add(new DepositHistoryDetailItem("S\u00f4\u0301 ti\u00ea\u0300n giao di\u0323ch", VindotcomUtils.getFormatCurrency(response.getAmount())));
        data.add(new DepositHistoryDetailItem("Số dư sau giao dịch", VindotcomUtils.getFormatCurrency(response.getBalance())));
        data.add(new DepositHistoryDetailItem("N\u00f4\u0323i dung", response.getNote()));
        // A full refresh fits here because any of the rows may have changed.
        notifyDataSetChanged();
    }
}
