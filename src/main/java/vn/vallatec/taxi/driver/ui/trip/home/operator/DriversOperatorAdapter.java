/*
 * Shows operator drivers in a RecyclerView, one row per DriverOperatorModel. The row whose phone
 * matches the driver phone read from the cache at construction is highlighted. updateData replaces
 * the adapter's own list and redraws every row, and onBindViewHolder gives each holder its model,
 * its position and that phone.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DriverOperatorModel;

public class DriversOperatorAdapter extends RecyclerView.Adapter<DriversOperatorAdapter.DriverOperatorVH> {
    private final ArrayList<DriverOperatorModel> data;
    private final String driverPhone;

    public DriversOperatorAdapter(DataManager dataManager) {
        this.data = new ArrayList<>();
        // The phone is read only once, so the adapter does not see later changes to the cached
        // phone.
        this.driverPhone = dataManager.getCacheDataModel().getDriverPhone();
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(DriverOperatorVH holder, int position) {
        holder.setData(data.get(position), position, driverPhone);
    }

    @NonNull
    @Override
    public DriverOperatorVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DriverOperatorVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_driver_operator_item, parent, false));
    }

    public static class DriverOperatorVH extends RecyclerView.ViewHolder {
        public TextView orderNumber;
        public TextView name;
        public TextView taxiCode;
        public TextView phone;

        public DriverOperatorVH(View v) {
            super(v);

            this.orderNumber = v.findViewById(R.id.tvOrderNumber);
            this.name = v.findViewById(R.id.tvName);
            this.taxiCode = v.findViewById(R.id.tvTaxiCode);
            this.phone = v.findViewById(R.id.tvPhone);
        }

        @SuppressLint("SetTextI18n")
        public void setData(DriverOperatorModel data, int position, String driverPhone) {
            // Every branch sets a colour because recycled rows would otherwise keep an earlier
            // row's background. The phone match ignores case. Other rows alternate by position: 0
            // is white, 1 is light_white and 2 is white again.
            if(driverPhone.equalsIgnoreCase(data.getPhone())) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.yellow));
            }else{
                if (position % 2 == 0) {
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                } else
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.light_white));
            }

            // Positions are zero-based, so the first row shows 1.
            this.orderNumber.setText("Vị trí: " + (position + 1));
            this.name.setText(this.name.getContext().getText(R.string.name_label) + " " + data.getFullName());
            this.taxiCode.setText("Số tài: " + data.getTaxiCode());
            this.phone.setText(this.name.getContext().getText(R.string.phone_label) + " " + data.getPhone());
        }
    }

    public void updateData(ArrayList<DriverOperatorModel> data) {
        // Copies the given items into the adapter's own list instead of keeping the caller's list,
        // then rebinds all rows.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
