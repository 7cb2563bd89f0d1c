/*
 * Turns one EContract record into a fixed, ordered list of typed rows and renders them in a
 * RecyclerView. updateData rebuilds the whole row list, and the int type stored in each
 * EContractItem drives both getItemViewType and the layout and holder chosen in
 * onCreateViewHolder. The bottom row carries no item data; it receives the trip id kept by
 * setTripId and opens the terms screen for that trip. setTripId should therefore be called before
 * the bottom row is bound, or the terms screen gets a null id.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContractActivity;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class EContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row models in display order; updateData clears and refills this list, so the adapter only
     * ever shows one contract.
     */
    private final ArrayList<EContractItem> data = new ArrayList<>();
    /**
     * Shared with the bottom row only; no other row reads it.
     */
    private String tripId;

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code doubles as the RecyclerView view type: 1 divider, 2 section header,
        // 3 one-column, 4 two-column, 5 one-column with its own layout, 6 bottom.
        return data.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Divider holders fall through every branch because they show no data. Types 3 and 5 both
        // arrive as EContract1ColumnVH and bind the same way.
        if (holder instanceof EContractHeaderVH)
            ((EContractHeaderVH) holder).setContent(data.get(position));
        else if (holder instanceof EContract1ColumnVH)
            ((EContract1ColumnVH) holder).setContent(data.get(position));
        else if (holder instanceof EContract2ColumnVH)
            ((EContract2ColumnVH) holder).setContent(data.get(position));
        else if (holder instanceof EContractBottomVH)
            ((EContractBottomVH) holder).setData(tripId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = null;
        switch (viewType) {
            // Type 1 is the divider row, which has no fields to bind.
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_e_contract_divider_item, parent, false);
                holder = new EContractDividerVH(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_e_contract_header_item, parent, false);
                holder = new EContractHeaderVH(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_e_contract_1column_item, parent, false);
                holder = new EContract1ColumnVH(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_e_contract_2column_item, parent, false);
                holder = new EContract2ColumnVH(view);
                break;
            case 5:
                // Type 5 reuses the one-column holder with a different layout, so that layout must
                // also contain tvTitle and tvContent.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_e_contract_1column_header_item, parent, false);
                holder = new EContract1ColumnVH(view);
                break;
            // Every code outside 1 to 5 lands here, so the bottom row appears for type 6 and also
            // for any unknown type.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_e_contract_bottom_item, parent, false);
                holder = new EContractBottomVH(view);
                break;
        }
        return holder;
    }

    /**
     * Read only when the bottom row is bound, so a later call takes effect after that row is bound
     * again.
     */
    public void setTripId(String id) {
        this.tripId = id;
    }

    /**
     * Replaces the row list with a fixed layout of 33 rows: dividers and section headers, then the
     * contract, carrier, passenger, driver, vehicle, ride and payment details, ending with a
     * divider and the bottom row. Empty text fields are shown as "N/A", as judged by
     * StringUtils.isEmpty. The context is used only to look up row labels.
     */
    public void updateData(EContract mData, Context context) {
        data.clear();

        String contractTime;
        // The server time string is reformatted with spDateFormatDDMMYYYY. Any exception from
        // parsing or formatting falls back to the raw string, so an unparseable or missing value
        // is shown unchanged.
        try {
            Date parse = Constants.spDateFormatServer.parse(mData.getContractTime());
            contractTime = Constants.spDateFormatDDMMYYYY.format(parse);
        } catch (Exception e) {
            contractTime = mData.getContractTime();
        }

        data.add(new EContractItem(1));
        data.add(new EContractItem(5, context.getString(R.string.econtract_number),
                StringUtils.isEmpty(mData.getContactNumber()) ? "N/A" : mData.getContactNumber()));
        data.add(new EContractItem(3, context.getString(R.string.econtract_time), contractTime));
        data.add(new EContractItem(1));
        // Section headers pass an empty content that the header holder never reads.
        data.add(new EContractItem(2, context.getString(R.string.transportation_business_entity), ""));
        data.add(new EContractItem(3, context.getString(R.string.econtract_name),
                StringUtils.isEmpty(mData.getTransportationName()) ? "N/A" : mData.getTransportationName()));
        data.add(new EContractItem(3, context.getString(R.string.econtract_address),
                StringUtils.isEmpty(mData.getTransportationAddress()) ? "N/A" : mData.getTransportationAddress()));
        data.add(new EContractItem(4, context.getString(R.string.econtract_contract),
                StringUtils.isEmpty(mData.getTransportationContact()) ? "N/A" : mData.getTransportationContact(),
                context.getString(R.string.econtract_representative),
                StringUtils.isEmpty(mData.getTransportationRepresentative()) ? "N/A" : mData.getTransportationRepresentative()));
        data.add(new EContractItem(3, context.getString(R.string.econtract_tax_code),
                StringUtils.isEmpty(mData.getTransportationTaxCode()) ? "N/A" : mData.getTransportationTaxCode()));
        data.add(new EContractItem(1));
        data.add(new EContractItem(2, context.getString(R.string.econtract_passenger), ""));
        data.add(new EContractItem(4, context.getString(R.string.econtract_name),
                StringUtils.isEmpty(mData.getClientName()) ? "N/A" : mData.getClientName(),
                context.getString(R.string.econtract_mobile_number),
                StringUtils.isEmpty(mData.getClientPhone()) ? "N/A" : mData.getClientPhone()));
        data.add(new EContractItem(3, context.getString(R.string.econtract_address),
                StringUtils.isEmpty(mData.getClientAddress()) ? "N/A" : mData.getClientAddress()));
        data.add(new EContractItem(3, context.getString(R.string.econtract_tax_code),
                StringUtils.isEmpty(mData.getClientTaxCode()) ? "N/A" : mData.getClientTaxCode()));
        data.add(new EContractItem(1));
        data.add(new EContractItem(2, context.getString(R.string.econtract_driver), ""));
        data.add(new EContractItem(4, context.getString(R.string.econtract_name),
                StringUtils.isEmpty(mData.getDriver_name()) ? "N/A" : mData.getDriver_name(),
                context.getString(R.string.econtract_mobile_number),
                StringUtils.isEmpty(mData.getDriverPhone()) ? "N/A" : mData.getDriverPhone()));
        data.add(new EContractItem(1));
        data.add(new EContractItem(2, context.getString(R.string.econtract_vehicle), ""));
        data.add(new EContractItem(4, context.getString(R.string.econtract_plate_number),
                StringUtils.isEmpty(mData.getTaxiSerial()) ? "N/A" : mData.getTaxiSerial(),
                context.getString(R.string.econtract_seats),
                StringUtils.isEmpty(mData.getTaxiCapacity()) ? "N/A" : mData.getTaxiCapacity()));
        data.add(new EContractItem(1));
        data.add(new EContractItem(2, context.getString(R.string.econtract_ride_detail), ""));


        // Pickup and drop-off use the same parse-then-fallback scheme as the contract time, but
        // keep only the spDateFormatHHmm part.
        String strPickupTime;
        try {
            Date parse = Constants.spDateFormatServer.parse(mData.getRequestPickupTime());
            strPickupTime = Constants.spDateFormatHHmm.format(parse);
        } catch (Exception e) {
            strPickupTime = mData.getRequestPickupTime();
        }
        String strDropoffTime;
        try {
            Date parse = Constants.spDateFormatServer.parse(mData.getRequestDropoffTime());
            strDropoffTime = Constants.spDateFormatHHmm.format(parse);
        } catch (Exception e) {
            strDropoffTime = mData.getRequestDropoffTime();
        }
        data.add(new EContractItem(4, context.getString(R.string.econtract_pick_up_time), strPickupTime,
                context.getString(R.string.estimated_drop_off_time), strDropoffTime));
        data.add(new EContractItem(3, context.getString(R.string.econtract_starting_point),
                StringUtils.isEmpty(mData.getRequestAddressStart()) ? "N/A" : mData.getRequestAddressStart()));
        data.add(new EContractItem(3, context.getString(R.string.econtract_ending_point),
                StringUtils.isEmpty(mData.getRequestAddressEnd()) ? "N/A" : mData.getRequestAddressEnd()));
        data.add(new EContractItem(3, context.getString(R.string.econtract_pickup_point),
                StringUtils.isEmpty(mData.getRequestAddressStart()) ? "N/A" : mData.getRequestAddressStart()));
        data.add(new EContractItem(3, context.getString(R.string.econtract_drop_off_point),
                StringUtils.isEmpty(mData.getRequestAddressEnd()) ? "N/A" : mData.getRequestAddressEnd()));
        // Values of 1 or more are shown in kilometres with one decimal: 2.345 becomes "2.3 km".
        // Smaller values are converted to whole metres: 0.4567 × 1000 = 456.7 becomes "457 m", and
        // 0 becomes "0 m".
        String strDistance;
        if (mData.getRequestDistance() >= 1)
            strDistance = String.format(Locale.US, "%.1f", mData.getRequestDistance()) + " km";
        else
            strDistance = String.format(Locale.US, "%.0f", mData.getRequestDistance() * 1000) + " m";
        data.add(new EContractItem(4, context.getString(R.string.econtract_distance), strDistance,
                context.getString(R.string.econtract_number_of_passengers),
                StringUtils.isEmpty(mData.getNumberOfPassenger()) ? "N/A" : mData.getNumberOfPassenger()));
        data.add(new EContractItem(1));
        data.add(new EContractItem(2, context.getString(R.string.econtract_payment), ""));
        // The fare goes straight to getFormatCurrency with no "N/A" fallback, unlike the text
        // fields.
        data.add(new EContractItem(4, context.getString(R.string.econtract_estimated_fare),
                VindotcomUtils.getFormatCurrency(mData.getFare()),
                context.getString(R.string.econtract_payment_method),
                StringUtils.isEmpty(mData.getPaymentMethodName()) ? "N/A" : mData.getPaymentMethodName()));
        data.add(new EContractItem(1));
        data.add(new EContractItem(6));
        // A full refresh is needed because every row may have changed.
        notifyDataSetChanged();
    }

    /**
     * Holds one row. Type-only rows leave all texts null, and three-argument rows leave title2 and
     * content2 null.
     */
    public static class EContractItem {
        public int type;
        private String title;
        private String content;
        private String title2;
        private String content2;

        public EContractItem(int type) {
            this.type = type;
        }

        public EContractItem(int type, String title, String content) {
            this.type = type;
            this.title = title;
            this.content = content;
        }

        public EContractItem(int type, String title, String content, String title2, String content2) {
            this.type = type;
            this.title = title;
            this.content = content;
            this.title2 = title2;
            this.content2 = content2;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTitle2() {
            return title2;
        }

        public String getContent2() {
            return content2;
        }

    }

    /**
     * Has no views to look up; only its inflated layout is shown.
     */
    public static class EContractDividerVH extends RecyclerView.ViewHolder {

        public EContractDividerVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class EContractHeaderVH extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public EContractHeaderVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        /**
         * Reads only the title; the item's content is ignored.
         */
        public void setContent(EContractItem data) {
            tvTitle.setText(data.getTitle());
        }
    }

    public static class EContract1ColumnVH extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;

        public EContract1ColumnVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }

        public void setContent(EContractItem data) {
            tvTitle.setText(data.getTitle());
            tvContent.setText(data.getContent());
        }
    }

    public static class EContract2ColumnVH extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvContent;
        private final TextView tvTitle2;
        private final TextView tvContent2;

        public EContract2ColumnVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTitle2 = itemView.findViewById(R.id.tvTitle2);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
        }

        /**
         * Binds both label and value pairs, so items given to this holder need the five-argument
         * constructor or the second pair shows null.
         */
        public void setContent(EContractItem data) {
            tvTitle.setText(data.getTitle());
            tvContent.setText(data.getContent());
            tvTitle2.setText(data.getTitle2());
            tvContent2.setText(data.getContent2());
        }
    }

    /**
     * Keeps its own copy of the trip id. The click listener reads this field when the user taps,
     * not when the listener is created, so the id from the latest bind is what gets opened.
     */
    public static class EContractBottomVH extends RecyclerView.ViewHolder {
        private String tripId;

        public EContractBottomVH(@NonNull View itemView) {
            super(itemView);
            // The layout must contain tvContract, otherwise findViewById returns null and setting
            // the listener fails.
            itemView.findViewById(R.id.tvContract).setOnClickListener(v -> {
                if (v == null) return;
                Context context = v.getContext();
                context.startActivity(TermsOfEContractActivity.newIntent(context, tripId));
            });
        }

        public void setData(String id) {
            this.tripId = id;
        }
    }
}
