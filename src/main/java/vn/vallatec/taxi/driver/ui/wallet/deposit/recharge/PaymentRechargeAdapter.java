/*
 * Shows a list of billing methods as radio-button rows in a RecyclerView and tracks which single
 * row is selected. The activity fills the list through updateData, moves the selection through
 * updateSelectIndex on each row tap, and reads the choice back with getBillingSelected. Binding
 * checks a row's radio button only when its position equals the stored index.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class PaymentRechargeAdapter extends RecyclerView.Adapter<PaymentRechargeAdapter.PaymentMethodVH> {

    /**
     * Backing list owned by the adapter; updateData adds to it and the view holders read from it
     * by position.
     */
    private final ArrayList<BillingModel> data;
    /**
     * Starts at NO_POSITION (-1), so nothing is selected and getBillingSelected returns null until
     * a row is tapped.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    public PaymentRechargeAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Returns null when the index is out of range, for example -1 before any tap, or an index past
     * the end of the list.
     */
    public BillingModel getBillingSelected(){
        if (selectedIndex >= 0 && selectedIndex < data.size()){
            return data.get(selectedIndex);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public PaymentMethodVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentMethodVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_payment_recharge_deposit_item,
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodVH holder, int position) {
        holder.bind(position == selectedIndex , data.get(position));
    }


    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ArrayList<BillingModel> data) {
        // Appends the given items after any already held, so two calls with 3 items each leave 6
        // rows.
        this.data.addAll(data);
        // A full refresh is used because the change is not reported per item.
        notifyDataSetChanged();
    }

    public static class PaymentMethodVH extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public ImageView icon;

        public PaymentMethodVH(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rd_select);
            icon = itemView.findViewById(R.id.iv_icon);
        }


        public void bind(boolean isSelected, BillingModel billingModel) {
            radioButton.setText(billingModel.getName());
            ImageLoader.imageBilling(icon.getContext(), billingModel.getUrlIcon(), icon);
            radioButton.setChecked(isSelected);
        }
    }

    /**
     * Rebinds the previously selected row, if any, so it unchecks, and the new row so it checks;
     * moving from 2 to 5 rebinds rows 2 and 5, while the first tap from -1 rebinds only the new
     * row.
     */
    public void updateSelectIndex(int newSelectIndex) {
        int old = this.selectedIndex;
        this.selectedIndex = newSelectIndex;
        if(old >= 0){
            notifyItemChanged(old);
        }
        notifyItemChanged(this.selectedIndex);
    }
}
