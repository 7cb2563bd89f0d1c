/*
 * Shows a list of operators in a RecyclerView, with each row giving a name, an address and a
 * formatted distance, and at most one row highlighted as selected. The adapter keeps its own list
 * and a selected position. Binding passes each holder its model and whether its position matches
 * that selection. Each row's navigation icon opens Google Maps with a route from the device's last
 * known location to that operator.
 */
package vn.vallatec.taxi.driver.ui.operator;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class OperatorsAroundAdapter extends RecyclerView.Adapter<OperatorsAroundAdapter.OperatorAroundVH> {

    /**
     * setData copies the caller's elements into this list, so later changes to the caller's list
     * do not appear until setData is called again.
     */
    private final ArrayList<OperatorModel> data = new ArrayList<>();
    /**
     * -1 means no row is selected. Any negative value is treated the same way by setSelectIndex
     * and never matches a position.
     */
    private int selectIndex = -1;

    @NonNull
    @Override
    public OperatorAroundVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_operator_around_item, parent, false);
        return new OperatorAroundVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OperatorAroundVH holder, int position) {
        OperatorModel model = data.get(position);
        holder.setData(model,selectIndex == position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(ArrayList<OperatorModel> arr) {
        data.clear();
        data.addAll(arr);
        notifyDataSetChanged();
    }

    /**
     * Rebinds both the previously selected row and the new one, so the old highlight is cleared
     * and the new one is drawn. For example, moving from 2 to 5 refreshes rows 2 and 5, while
     * passing -1 refreshes only the old row.
     */
    public void setSelectIndex(int i) {
        int old = selectIndex;
        if(old >= 0) notifyItemChanged(old);
        selectIndex = i;
        if (i >=0) notifyItemChanged(selectIndex);
    }

    /**
     * Returns null for a position at or past the end of the list instead of throwing.
     */
    public OperatorModel getItem(int position) {
        if(position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public static class OperatorAroundVH extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvAddress;
        private final TextView tvDistance;
        /**
         * The last model bound to this row, read by the navigation click listener; it stays null
         * until the first setData.
         */
        private OperatorModel model;

        public OperatorAroundVH(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            itemView.findViewById(R.id.ivNavigation).setOnClickListener(v -> {
                // Ignores clicks that arrive before any model has been bound.
                if(model != null) {
                    Location location = LocationService.getLastLocation();
                    LatLng dst = new LatLng(model.getLat(), model.getLng());
                    // If there is no last location fix, the source stays null and is passed to
                    // gotoGoogleMaps as null.
                    LatLng src = null;
                    if (location != null)
                        src = new LatLng(location.getLatitude(), location.getLongitude());
                    VindotcomUtils.gotoGoogleMaps(v.getContext(), src, dst);
                }
            });
        }

        public void setData(OperatorModel item, boolean select) {
            model = item;
            tvAddress.setText(item.getAddress());
            tvName.setText(item.getName());
            // The distance is read as kilometres: above 1 it is printed in km, otherwise it is
            // scaled to metres. For example, 2.36 gives "2.4 km" and 0.25 gives "250.0 m", and
            // exactly 1 takes the metre branch as "1000.0 m". Locale.US keeps a dot as the decimal
            // separator.
            tvDistance.setText(item.getDistance() > 1 ? String.format(Locale.US,"%.1f km",item.getDistance()) : String.format(Locale.US,"%.1f m",item.getDistance() * 1000));
            // The selected row gets the billing-selected colour and every other row gets white, so
            // a recycled view always has its background reset when rebound.
            itemView.setBackground(ContextCompat.getDrawable(select ? itemView.getContext(): itemView.getContext(), select ? R.color.color_billing_selected : R.color.white));
        }
    }
}
