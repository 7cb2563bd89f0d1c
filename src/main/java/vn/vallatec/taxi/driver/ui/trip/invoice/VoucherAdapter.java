/*
 * Holds the vouchers applied to an invoice and shows each one as a RecyclerView row with a masked
 * serial, a negative amount and a delete button. The list is owned here but exposed live through
 * getVouchers, so changes made through that list affect what the adapter shows and sums. The add,
 * clear and remove methods change the list without notifying the RecyclerView, so callers must
 * trigger a refresh themselves; updatePayment is the only method that refreshes on its own. A tap
 * on delete is only reported to the listener, which decides whether to call remove.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.VoucherParser;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.AddVoucherVH> {
    private final ArrayList<VoucherParser.Voucher> data = new ArrayList<>();
    private OnVoucherActionListener listener;
    private int paymentVoucherStatus;

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void updateData(ArrayList<VoucherParser.Voucher> list) {
        this.data.addAll(list);
    }

    public void clear() {
        this.data.clear();
    }

    public void updateData(VoucherParser.Voucher voucher) {
        this.data.add(voucher);
    }

    /**
     * Relies on Voucher's equals and removes only the first match. updateData adds without
     * checking for duplicates, so callers can use isContains before adding.
     */
    public void remove(VoucherParser.Voucher voucher) {
        this.data.remove(voucher);
    }

    /**
     * Adds up the amount of every voucher, whatever its source type; an empty list gives 0.
     */
    public double getTotalMoneyVoucher() {
        double totalMoney = 0;
        for (VoucherParser.Voucher voucher : data) {
            totalMoney += voucher.getAmount();
        }
        return totalMoney;
    }

    public ArrayList<VoucherParser.Voucher> getVouchers() {
        return data;
    }

    public boolean isContains(VoucherParser.Voucher voucher) {
        return data.contains(voucher);
    }

    public void updatePayment(int paymentVoucherStatus) {
        this.paymentVoucherStatus = paymentVoucherStatus;
        notifyDataSetChanged();
    }

    /**
     * The listener is read only when a view holder is created. Calling this after rows exist
     * leaves those holders with the old listener.
     */
    public void setListener(OnVoucherActionListener listener, int paymentVoucherStatus) {
        this.listener = listener;
        this.paymentVoucherStatus = paymentVoucherStatus;
    }

    @NonNull
    @Override
    public AddVoucherVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoucherAdapter.AddVoucherVH(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_voucher_item, parent, false),
                listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AddVoucherVH holder, int position) {
        holder.bind(data.get(position), paymentVoucherStatus);
    }

    public interface OnVoucherActionListener {
        void onRemoveVoucher(VoucherParser.Voucher voucher, int position);
    }

    public static class AddVoucherVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public VoucherParser.Voucher voucher;
        public ImageView deleteButton;
        public TextView nameView;
        public TextView amountView;
        public OnVoucherActionListener listener;

        public AddVoucherVH(@NonNull View itemView, OnVoucherActionListener listener) {
            super(itemView);
            this.listener = listener;
            nameView = itemView.findViewById(R.id.tvVoucherName);
            amountView = itemView.findViewById(R.id.tvMoneyVoucher);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            deleteButton.setOnClickListener(this);
        }

        public void bind(VoucherParser.Voucher voucher, int paymentStatus) {
            this.voucher = voucher;
            // Show only the last 5 characters of the serial number
            String serinumber = StringUtils.isEmpty(voucher.getSerinumber()) ? "" : "***" +
                    (voucher.getSerinumber().length() > 5
                            ?
                            voucher.getSerinumber().substring(voucher.getSerinumber().length() - 5)
                            :
                            voucher.getSerinumber());
            // Example: serial "ABC12345678" is shown as "***45678", "AB1" as "***AB1", and an
            // empty serial as an empty name.
            nameView.setText(serinumber);
            amountView.setText("-" + VindotcomUtils.getFormatCurrency(voucher.getAmount()));
            // A status of 1 hides the delete button on every row; any other value shows it.
            deleteButton.setVisibility(paymentStatus == 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION while the row is detached or being
            // removed, and the listener receives it unchanged.
            listener.onRemoveVoucher(voucher, getAbsoluteAdapterPosition());
        }
    }
}
