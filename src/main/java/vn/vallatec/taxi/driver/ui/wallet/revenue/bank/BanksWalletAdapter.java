/*
 * Binds each BankModel to a row showing the bank name, the account number and a logo. The adapter
 * keeps the list it is given rather than a copy, so the item count and the bound rows follow that
 * list's current contents. Each view holder looks up its three views once, when it is created, and
 * setData fills them on every bind.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.bank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class BanksWalletAdapter extends RecyclerView.Adapter<BanksWalletAdapter.BankWalletVH> {

    private final ArrayList<BankModel> data;

    /**
     * The list is stored by reference, and getItemCount calls size() on it, so a null list would
     * fail on the first layout pass.
     */
    public BanksWalletAdapter(ArrayList<BankModel> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BankWalletVH holder, int position) {
        holder.setData(data.get(position));
    }

    @NonNull
    @Override
    public BankWalletVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params resolve against the list.
        return new BankWalletVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bank_wallet_item, parent, false));
    }

    public static class BankWalletVH extends RecyclerView.ViewHolder {
        private final TextView tvBankName;
        private final TextView tvBankNumber;
        private final ImageView ivBank;

        public BankWalletVH(@NonNull View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvBankNumber = itemView.findViewById(R.id.tvBankNumber);
            ivBank = itemView.findViewById(R.id.ivBank);
        }

        /**
         * Called on every bind, including for recycled holders, so each of the three views is
         * overwritten each time.
         */
        public void setData(BankModel data) {
            tvBankName.setText(data.getBankName());
            tvBankNumber.setText(data.getAccountNumber());
            ImageLoader.imageBilling(itemView.getContext(), data.getLogo(), ivBank);
        }
    }
}
