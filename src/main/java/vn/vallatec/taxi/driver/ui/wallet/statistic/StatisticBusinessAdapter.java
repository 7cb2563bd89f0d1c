/*
 * Fills a RecyclerView with a business statistic report: five fixed summary rows followed by one
 * row per trip, all taken from the single StatisticBusinessModel handed in through setData.
 * getItemViewType turns the first five adapter positions into view types 1 to 5.
 * onCreateViewHolder inflates the matching layout for each of those types and uses the trip row
 * layout for any other type. onBindViewHolder then picks what to bind by the holder's class: the
 * four money summary holders read the model's summary, the title holder reads the trip count, and
 * trip holders read trips offset by the five fixed rows. Until setData is called the list has no
 * rows.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * The adapter keeps no per-row state of its own; every row is derived on demand from the one model
 * field, so a new model always means a full redraw.
 */
public class StatisticBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This one model drives every row. While it is null getItemCount returns 0, so
     * onBindViewHolder is never reached with no data to read.
     */
    private StatisticBusinessModel data;

    @Override
    public int getItemCount() {
        // A null model means no rows at all, not even the fixed summary rows.
        if (data == null) return 0;
        // The five fixed rows are counted as soon as a model exists, even if its trip list is
        // null. For example, 3 trips give 8 rows and a null trip list gives 5.
        return 5 + (data.getTrips() != null ? data.getTrips().size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are shifted by one, so position 0 gives type 1 (cash summary) and position 4
        // gives type 5 (trip title). Position 5 and beyond return -1, which onCreateViewHolder
        // sends to its default trip branch.
        int position_ = position + 1;
        switch (position_) {
            case 1:
                return position_;
            case 2:
                return position_;
            case 3:
                return position_;
            case 4:
                return position_;
            case 5:
                return position_;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by position. A trip holder at adapter position 5
        // shows trip index 0, and one at position 7 shows index 2. Each summary holder gets
        // data.getSummary() and prints zeros when that is null.
        if (holder instanceof SBTripVH) {
            ((SBTripVH) holder).bind((StatisticBusinessModel.Trip) data.getTrips().get(position - 5));
        } else if (holder instanceof SBTripTitleVH) {
            ((SBTripTitleVH) holder).setData(data);
        } else if (holder instanceof SBTaxGeneralVH) {
            ((SBTaxGeneralVH) holder).setData(data.getSummary());
        } else if (holder instanceof SBRevenueMoneyGeneralVH) {
            ((SBRevenueMoneyGeneralVH) holder).setData(data.getSummary());
        } else if (holder instanceof SBCashMoneyGeneralVH) {
            ((SBCashMoneyGeneralVH) holder).setData(data.getSummary());
        } else if (holder instanceof SBOtherCashMoneyGeneralVH) {
            ((SBOtherCashMoneyGeneralVH) holder).setData(data.getSummary());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view types 1-5 are the summary rows, every other row is a trip from the api
        switch (viewType) {
            // The type numbers must match getItemViewType's order: type 1 is the top row (cash), 2
            // other cash, 3 revenue, 4 tax, and 5 the title above the trips.
            case 1:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_cash_money_general_item, parent, false);
                return new SBCashMoneyGeneralVH(view3);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_other_cash_money_general_item, parent, false);
                return new SBOtherCashMoneyGeneralVH(view2);
            case 3:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_revenue_money_general_item, parent, false);
                return new SBRevenueMoneyGeneralVH(view1);
            case 4:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_tax_money_general_item, parent, false);
                return new SBTaxGeneralVH(view4);
            case 5:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_trip_title_item, parent, false);
                return new SBTripTitleVH(view5);
            default:
                // Reached by the -1 that getItemViewType returns for every trip position; any
                // other unknown type also lands here.
                View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_trip_item, parent, false);
                return new SBTripVH(view0);
        }


    }

    /**
     * Replaces the whole model and redraws every row through notifyDataSetChanged. Passing null
     * empties the list, because getItemCount then returns 0.
     */
    public void setData(StatisticBusinessModel data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Row for one trip. Its click listener is installed once per holder and reads tripId at click
     * time, so a recycled holder always opens the trip it was last bound to.
     */
    public static class SBTripVH extends RecyclerView.ViewHolder {
        public TextView timeText, tripIdText, feeText, totalMoneyText, paymentStatusText;
        /**
         * Request id of the currently bound trip. It starts at 0, and the click handler ignores
         * values of 0 or below, so a row that was never bound, or whose trip id is not positive,
         * does nothing when tapped.
         */
        private int tripId;

        public SBTripVH(@NonNull View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            tripIdText = itemView.findViewById(R.id.tvTripId);
            feeText = itemView.findViewById(R.id.tvFee);
            totalMoneyText = itemView.findViewById(R.id.tvTotalMoney);
            paymentStatusText = itemView.findViewById(R.id.tvPaymentStatus);

            // Only the rlData view inside the row responds to taps, not the whole item view.
            itemView.findViewById(R.id.rlData).setOnClickListener(v -> {
                if (tripId > 0) {
                    Context context = v.getContext();
                    context.startActivity(TripDetailHistoryActivity.newIntent(context, tripId));
                }
            });

        }

        public void bind(StatisticBusinessModel.Trip trip) {
            // Stored before the texts are set so that the listener installed in the constructor
            // uses this trip's id.
            tripId = trip.getRequestId();
            timeText.setText(trip.getEndTime());
            tripIdText.setText("Chuyến đi #" + trip.getRequestId());
            feeText.setText(VindotcomUtils.getFormatCurrency(trip.getPhiThue()));
            totalMoneyText.setText(VindotcomUtils.getFormatCurrency(trip.getTongThu()));

            // getCheatingStatus picks both the label and the background. A value of 0 uses the
            // pending drawable, 1 or higher uses the accept drawable, and any negative value falls
            // through to the cancel drawable. For example, a status of 2 is shown the same as 1.
            if (trip.getCheatingStatus() == 0) { // dang duyet
                paymentStatusText.setText("\u0110ang duy\u00ea\u0323t");
                paymentStatusText.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
            } else if (trip.getCheatingStatus() >= 1) { // da duyet
                paymentStatusText.setText("\u0110a\u0303 duy\u00ea\u0323t");
                paymentStatusText.setBackgroundResource(R.drawable.drawable_trip_status_accept);
            } else {// tuchoi
                paymentStatusText.setText("T\u01b0\u0300 ch\u00f4\u0301i");
                paymentStatusText.setBackgroundResource(R.drawable.drawable_trip_status_cancel);
            }
        }
    }

    /**
     * Header row above the trip rows, showing how many trips the model holds.
     */
    public static class SBTripTitleVH extends RecyclerView.ViewHolder {
        public TextView titleText;

        public SBTripTitleVH(@NonNull View itemView) {
            super(itemView);
            // White background shaped by the radius arguments 25, 25, 0, 0 given to
            // BackgroundManager. It is set once at creation because it does not depend on the
            // bound data.
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(itemView, ContextCompat.getColor(itemView.getContext(), R.color.white), 25, 25, 0, 0);
            // The inflated root itself is cast to TextView, so the trip title layout needs a
            // TextView as its root or this cast throws ClassCastException.
            titleText = (TextView) itemView;
        }

        public void setData(StatisticBusinessModel data1) {
            // The count falls back to 0 when the model or its trip list is null. For example, 12
            // trips put 12 inside the parentheses.
            titleText.setText("Lịch sử chuyến đi (" + (data1 == null || data1.getTrips() == null ? 0 : data1.getTrips().size()) + ")");
        }
    }

    /**
     * Summary row for view type 4: a total fee amount plus three tinted boxes for payment fee,
     * trip fee and tax.
     */
    public static class SBTaxGeneralVH extends RecyclerView.ViewHolder {
        public TextView totalMoneyText, feePaymentText, feeTripText, taxText;

        public SBTaxGeneralVH(@NonNull View itemView) {
            super(itemView);
            totalMoneyText = itemView.findViewById(R.id.tvTotalMoney);
            feePaymentText = itemView.findViewById(R.id.tvFeePayment);
            feeTripText = itemView.findViewById(R.id.tvFeeTrip);
            taxText = itemView.findViewById(R.id.tvMoneyTax);
            // Each box gets its own colour with radius 15, applied once here since the look is the
            // same on every bind.
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(feePaymentText, ContextCompat.getColor(itemView.getContext(),R.color.blue), 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(feeTripText, ContextCompat.getColor(itemView.getContext(),R.color.red), 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(taxText, ContextCompat.getColor(itemView.getContext(),R.color.colorPrimary), 15);
        }

        public void setData(StatisticBusinessModel.Summary data1) {

            // Every amount falls back to 0.0 when the summary is null, so the row still renders
            // with zero values.
            totalMoneyText.setText(VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalFee()));
            // Each box text is a label line followed by the formatted amount on a second line,
            // joined by a newline.
            feePaymentText.setText(("Phí PTTT\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalFeePayment())));
            feeTripText.setText(("Phí cuốc xe\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalFeeTrip())));
            taxText.setText("Thuế\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalTax()));
        }
    }

    /**
     * Summary row for view type 3: total added revenue, pending and accepted amounts in light
     * boxes, and the withdrawn amount in a footnote line.
     */
    public static class SBRevenueMoneyGeneralVH extends RecyclerView.ViewHolder {
        public TextView totalMoneyText, moneyText, promoText, surchargeText;

        public SBRevenueMoneyGeneralVH(@NonNull View itemView) {
            super(itemView);

            totalMoneyText = itemView.findViewById(R.id.tvTotalMoney);
            moneyText = itemView.findViewById(R.id.tvMoney);
            promoText = itemView.findViewById(R.id.tvMoneyPromo);
            surchargeText = itemView.findViewById(R.id.tvSurchargeMoney);
            // Only the pending and accepted boxes get the light rounded background; the footnote
            // keeps the look it has in the layout.
            int color = ContextCompat.getColor(itemView.getContext(), R.color.light);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(moneyText, color, 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(promoText, color, 15);
        }

        public void setData(StatisticBusinessModel.Summary data1) {
            totalMoneyText.setText(VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalMoneyRevenueAdded()));
            moneyText.setText("Chờ duyệt\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalMoneyRevenuePending()));
            promoText.setText("Đã duyệt (*)\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalMoneyRevenueAccepted()));

            // The footnote quotes getTotalMoneyRevenueWithDraw and belongs to the asterisk in the
            // accepted label above it.
            surchargeText.setText("(*) Đã chuyển đổi " + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalMoneyRevenueWithDraw()) + " thành tiền rút");

        }
    }

    /**
     * Summary row for view type 2: trip count and total for other cash, split into trip revenue,
     * surcharge and tip boxes.
     */
    public static class SBOtherCashMoneyGeneralVH extends RecyclerView.ViewHolder {
        public TextView numText, totalMoneyText, moneyText, surchargeText, tipText;

        public SBOtherCashMoneyGeneralVH(@NonNull View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tvNum);
            totalMoneyText = itemView.findViewById(R.id.tvTotalMoney);
            moneyText = itemView.findViewById(R.id.tvMoney);
            surchargeText = itemView.findViewById(R.id.tvMoneySurcharge);
            tipText = itemView.findViewById(R.id.tvMoneyTip);

            // One light colour, resolved once from the item's context, is shared by all three
            // boxes.
            int color = ContextCompat.getColor(itemView.getContext(), R.color.light);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(moneyText, color, 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(surchargeText, color, 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tipText, color, 15);
        }

        public void setData(StatisticBusinessModel.Summary data1) {
            // The count is shown as a plain number through String.valueOf, not as currency. A null
            // summary shows "0" instead of a formatted zero amount.
            numText.setText(data1 == null ? "0" : String.valueOf(data1.getTotalRequestOtherCash()));
            totalMoneyText.setText(VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalRevenueOtherCash()));
            moneyText.setText("Doanh thu tổng\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalRevenueOtherCashByTrip()));
            surchargeText.setText("Phụ phí\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalRevenueOtherCashBySurcharge()));
            tipText.setText("Tiền boa (típ)\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalRevenueOtherCashByTip()));
        }
    }

    /**
     * Summary row for view type 1, the first row in the list: cash trip count and total, passenger
     * and promo amounts in boxes, and the surcharge amount in a footnote.
     */
    public static class SBCashMoneyGeneralVH extends RecyclerView.ViewHolder {
        public TextView numText, totalMoneyText, moneyText, promoText, surchargeText;

        public SBCashMoneyGeneralVH(@NonNull View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tvNum);
            totalMoneyText = itemView.findViewById(R.id.tvTotalMoney);
            moneyText = itemView.findViewById(R.id.tvMoney);
            promoText = itemView.findViewById(R.id.tvMoneyPromo);
            surchargeText = itemView.findViewById(R.id.tvSurchargeMoney);
            int color = ContextCompat.getColor(itemView.getContext(), R.color.light);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(moneyText, color, 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(promoText, color, 15);
        }

        public void setData(StatisticBusinessModel.Summary data1) {
            // As in the other-cash row, the count is plain text and falls back to "0", while the
            // amounts below go through getFormatCurrency.
            numText.setText(data1 == null ? "0" : String.valueOf(data1.getTotalRequestCash()));
            totalMoneyText.setText(VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalRevenueCash()));
            moneyText.setText("Thực thu KH (*)\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalRevenueCashByPassenger()));
            promoText.setText("Hoàn tiền KM\n" + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalRevenueCashByPromo()));
            // The footnote belongs to the asterisk in the passenger label and quotes
            // getTotalRevenueCashBySurcharge.
            surchargeText.setText("(*) Đã bao gồm phụ phí " + VindotcomUtils.getFormatCurrency(data1 == null ? 0.0 : data1.getTotalRevenueCashBySurcharge()));
        }
    }
}
