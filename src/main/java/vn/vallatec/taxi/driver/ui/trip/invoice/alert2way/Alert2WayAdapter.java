/*
 * Shows a list of alert messages in a RecyclerView, one row per item, and styles each row by
 * whether its alert flag is zero. The adapter owns a list that starts empty and only grows through
 * updateData. onCreateViewHolder inflates a row layout, and the holder's bind sets the row's text,
 * text color and leading icon from one item.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice.alert2way;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;

public class Alert2WayAdapter extends RecyclerView.Adapter<Alert2WayAdapter.Alert2WayVH> {
    /**
     * Shared by getItemCount and onBindViewHolder, so positions always index into this list; it is
     * final and is filled only by appending.
     */
    private final ArrayList<InvoiceModel.Alert2Way> data;

    public Alert2WayAdapter() {
        data = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Alert2WayVH holder, int position) {
        holder.bind(data.get(position));
    }

    @NonNull
    @Override
    public Alert2WayVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_alert_2_way_item
                , parent, false);
        return new Alert2WayVH(view);
    }

    /**
     * Appends to any items already held rather than replacing them, and calls no notify method;
     * the dialog calls it before setAdapter, so the list is complete when the RecyclerView first
     * reads it.
     */
    public void updateData(ArrayList<InvoiceModel.Alert2Way> dataNew) {
        data.addAll(dataNew);
    }

    public static class Alert2WayVH extends RecyclerView.ViewHolder {
        private final TextView tvAlert;
        public Alert2WayVH(@NonNull View itemView) {
            super(itemView);
            // The TextView is looked up once per inflated row and reused on every later bind of
            // that holder.
            tvAlert = itemView.findViewById(R.id.tvAlert);
        }

        public void bind(InvoiceModel.Alert2Way alert2Way) {
            tvAlert.setText(alert2Way.getMessage());
            Context context = tvAlert.getContext();
            Drawable drawable;
            // Only the value 0 gets the check icon and primary color; any other value, negatives
            // included, gets the close icon and red.
            if (alert2Way.getAlert() == 0) {
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_alert_check);
                tvAlert.setTextColor(ContextCompat.getColor(context, R.color.primary_mailinh));
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_alert_close);
                tvAlert.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            // Puts the icon at the start side only, sized to its intrinsic bounds, and clears the
            // other three sides.
            tvAlert.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
