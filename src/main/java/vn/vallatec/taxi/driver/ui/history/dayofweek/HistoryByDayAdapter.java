/*
 * Renders a day's trips as a RecyclerView list whose first row is a summary header and whose other
 * rows are single trips. The adapter keeps its own copy of the summary and its own trip list;
 * setSummary and updateData replace their contents. Position 0 always maps to the header and
 * position n to trip n-1. The header holder lets the driver expand or collapse a detail block, and
 * tapping a trip row opens the trip detail screen. Both holder types reset the view state they
 * change on every bind, because RecyclerView reuses holders across rows.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class HistoryByDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type returned for position 0, the summary header.
     */
    private static final int TYPE_HEADER_HISTORY_BY_DAY = 1;
    private static final int TYPE_HISTORY_BY_DAY = 2;
    /**
     * Owned copy: setSummary copies fields into it instead of keeping the caller's object.
     */
    private final HistoryRevenueSummaryByDay summary = new HistoryRevenueSummaryByDay();
    /**
     * While false, an empty trip list shows no rows at all, not even the header.
     */
    private boolean isShowNoData = false;
    private final ArrayList<HistoryByDayModel> data = new ArrayList<>();
    private final CacheDataModel cacheDataModel;
    public HistoryByDayAdapter(CacheDataModel cacheDataModel) {
        this.cacheDataModel = cacheDataModel;
    }

    /**
     * Empties only the trip list; the summary and the no-data flag keep their values.
     */
    public void clear() {
        data.clear();
    }

    /**
     * Zeroes the counts and amounts but leaves the revenue date as it was.
     */
    public void clearSummary(){
        summary.setNumSuccess(0);
        summary.setNumFail(0);
        summary.setSumCash(0.0);
        summary.setRevenueCash(0.0);
        summary.setRevenueNoCashApproved(0.0);
        summary.setRevenueNoCashPending(0.0);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. Example: 3 trips give 4 rows; 0 trips give 0 rows, or a
        // single header row once setShowNoData(true) has been called.
        return data.size() == 0 && !isShowNoData ? 0 : data.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Trip rows are shifted by one because the header takes position 0, so position 1 shows
        // data.get(0).
        if (holder.getItemViewType() == TYPE_HEADER_HISTORY_BY_DAY) {
            ((HeaderHistoryByDayVH) holder).bindSummary(summary);
        } else {
            ((HistoryByDayVH) holder).setData(data.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The view type from getItemViewType picks both the layout and the holder class.
        if (viewType == TYPE_HEADER_HISTORY_BY_DAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_by_day_item, parent, false);
            return new HeaderHistoryByDayVH(view, cacheDataModel);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_history_item, parent, false);
            return new HistoryByDayVH(view);
        }
    }

    public void setShowNoData(boolean isShowNoData) {
        this.isShowNoData = isShowNoData;
    }

    /**
     * Null resets the header to zero values. Otherwise every field, including the revenue date, is
     * copied, so later changes to the caller's object do not reach the adapter.
     */
    public void setSummary(HistoryRevenueSummaryByDay summary) {
        if (summary == null)
            clearSummary();
        else {
            this.summary.setNumSuccess(summary.getNumSuccess());
            this.summary.setNumFail(summary.getNumFail());
            this.summary.setSumCash(summary.getSumCash());
            this.summary.setRevenueCash(summary.getRevenueCash());
            this.summary.setRevenueNoCashApproved(summary.getRevenueNoCashApproved());
            this.summary.setRevenueNoCashPending(summary.getRevenueNoCashPending());
            this.summary.setRevenueDate(summary.getRevenueDate());
        }
    }

    /**
     * Replaces the whole list and redraws every row. The list passed in must not be null, as
     * addAll would throw.
     */
    public void updateData(ArrayList<HistoryByDayModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER_HISTORY_BY_DAY;
        return TYPE_HISTORY_BY_DAY;
    }

    /**
     * Holder for the header row: it shows the day's totals, and its arrow icon opens or closes the
     * detail block.
     */
    public static class HeaderHistoryByDayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tripMoney;
        public TextView dayTitle;
        public View detailLayout;
        public TextView money;
        public TextView moneyConfirm;
        public TextView moneyNoConfirm;
        public ImageView downUpIcon;
        public TextView titleMoneyConfirm;
        public TextView titleMoneyNoConfirm;

        public HeaderHistoryByDayVH(View view, CacheDataModel cacheDataModel) {
            super(view);
            dayTitle = view.findViewById(R.id.tvDayTitle);
            tripMoney = view.findViewById(R.id.tvTripMoney);
            detailLayout = view.findViewById(R.id.rlDetail);
            money = view.findViewById(R.id.tvMoney);
            moneyConfirm = view.findViewById(R.id.tvMoneyConfirm);
            moneyNoConfirm = view.findViewById(R.id.tvMoneyNoConfirm);
            downUpIcon = view.findViewById(R.id.ivDownUp);
            titleMoneyConfirm = view.findViewById(R.id.tvTitleMoneyConfirm);
            titleMoneyNoConfirm = view.findViewById(R.id.tvTitleMoneyNoConfirm);
            // The pending-confirmation title and amount stay hidden unless the cached module list
            // contains "6" or "11". When they are hidden, the confirmed title gets a different
            // label.
            int visibility = View.GONE;
            if (VindotcomUtils.isContainsModuleList(cacheDataModel.getModuleList(), "6") ||
                    VindotcomUtils.isContainsModuleList(cacheDataModel.getModuleList(), "11")) {
                visibility = View.VISIBLE;
            } else {
                titleMoneyConfirm.setText("Doanh thu kha\u0301c ti\u00ea\u0300n m\u0103\u0323t");
            }
            titleMoneyNoConfirm.setVisibility(visibility);
            moneyNoConfirm.setVisibility(visibility);

            // The card is tinted with the cached default button colour, but only when the row's
            // root view is a CardView.
            if (view instanceof CardView) {
                ((CardView) view).setCardBackgroundColor(cacheDataModel.getColorButtonDefault());
            }
            downUpIcon.setOnClickListener(this);
        }

        /**
         * Fills every total from the summary; the completed and cancelled trip counts share one
         * formatted string.
         */
        public void bindSummary(HistoryRevenueSummaryByDay summary) {
            tripMoney.setText(VindotcomUtils.getFormatCurrency(summary.getSumCash()));
            dayTitle.setText(dayTitle.getContext().getString(R.string.trip_completed_trip_cancel, String.valueOf(summary.getNumSuccess()), String.valueOf(summary.getNumFail())));
            money.setText(VindotcomUtils.getFormatCurrency(summary.getRevenueCash()));
            moneyConfirm.setText(VindotcomUtils.getFormatCurrency(summary.getRevenueNoCashApproved()));
            moneyNoConfirm.setText(VindotcomUtils.getFormatCurrency(summary.getRevenueNoCashPending()));
            // Each bind starts collapsed with the down arrow, so a reused holder never shows a
            // block left open by an earlier row.
            detailLayout.setVisibility(View.GONE);
            downUpIcon.setImageDrawable(ContextCompat.getDrawable(downUpIcon.getContext(), R.drawable.ic_arrow_drop_down));
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivDownUp) {
                Context context = v.getContext();
                // An open block collapses and gets the down arrow; a closed block opens and gets
                // the up arrow.
                if (detailLayout.getVisibility() == View.VISIBLE) {
                    detailLayout.setVisibility(View.GONE);
                    downUpIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down));
                } else {
                    detailLayout.setVisibility(View.VISIBLE);
                    downUpIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_up));
                }
            }
        }
    }

    /**
     * Holder for one trip row: it shows time, status badge, amount and start address, and opens
     * the trip detail on tap.
     */
    public static class HistoryByDayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on every bind, so a reused holder opens the trip it currently shows.
         */
        private int requestId;
        public TextView time;
        public TextView tripStatus;
        public TextView money;
        public TextView addressStart;
        public TextView addressEnd;
        public TextView notes;

        public HistoryByDayVH(View view) {
            super(view);
            view.setOnClickListener(this);
            time = view.findViewById(R.id.tvTime);
            tripStatus = view.findViewById(R.id.tvTripStatus);
            money = view.findViewById(R.id.tvMoney);
            addressStart = view.findViewById(R.id.tvAddressStart);
            addressEnd = view.findViewById(R.id.tvAddressEnd);
            notes = view.findViewById(R.id.tvNotes);
        }

        @Override
        public void onClick(View v) {
            // Only a positive id starts the detail screen; taps on rows with 0 or a negative id do
            // nothing.
            if (requestId > 0) {
                Context context = v.getContext();
                context.startActivity(TripDetailHistoryActivity.newIntent(context, requestId));
            }
        }

        @SuppressLint("SetTextI18n")
        public void setData(HistoryByDayModel model) {
            requestId = model.getRequestId();
            final int status = model.getStatus();
            try {
                // Reformats the server timestamp for display. If the timestamp is missing or does
                // not parse, the time is left blank and the bind still completes.
                Date date = Constants.spDateFormatServer.parse(model.getTimeClientRequest());
                time.setText(Constants.spDateFormatHHMMAA.format(date));
            } catch (Exception e) {
                time.setText("");
            }
            // Visibility and colour are reset first because the default branch below hides the
            // badge and turns the amount red. A reused holder would otherwise keep that state.
            tripStatus.setVisibility(View.VISIBLE);
            money.setTextColor(ContextCompat.getColor(money.getContext(), R.color.color_text_color_default));
            // Status 1 and 2 show a pending badge with the driver revenue. Status 3 picks its
            // badge from the income status. Any other status shows no badge and puts the status
            // name in red where the amount would be.
            switch (status) {
                case 1:
                    tripStatus.setText("\u0110ang \u0111o\u0301n kha\u0301ch");
                    tripStatus.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
                    money.setText(VindotcomUtils.getFormatCurrency(model.getDriverRevenue()));
                    break;
                case 2:
                    tripStatus.setText("\u0110ang ch\u01a1\u0309 kha\u0301ch");
                    tripStatus.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
                    money.setText(VindotcomUtils.getFormatCurrency(model.getDriverRevenue()));
                    break;
                case 3:
                    // Income status 0 gives a pending badge, 1 an accepted badge, -1 no badge, and
                    // any other value a cancel badge. In every case the driver revenue is shown
                    // afterwards.
                    if (model.getIncomeStatus() == 0)
                    {
                        tripStatus.setText("\u0110ang duy\u00ea\u0323t");
                        tripStatus.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
                    }
                    else{
                        if (model.getIncomeStatus() == 1) {
                            tripStatus.setText("\u0110a\u0303 duy\u00ea\u0323t");
                            tripStatus.setBackgroundResource(R.drawable.drawable_trip_status_accept);
                        }
                        else if (model.getIncomeStatus() == -1) {
                            tripStatus.setVisibility(View.GONE);
                        }
                        else {
                            tripStatus.setText("T\u01b0\u0300 ch\u00f4\u0301i");
                            tripStatus.setBackgroundResource(R.drawable.drawable_trip_status_cancel);
                        }
                    }

                    money.setText(VindotcomUtils.getFormatCurrency(model.getDriverRevenue()));
                    break;
                default:
                    tripStatus.setVisibility(View.GONE);
                    money.setText(model.getStatusName());
                    money.setTextColor(ContextCompat.getColor(money.getContext(), R.color.red));
                    break;
            }
            // Notes and end address are hidden on every row. The start address becomes an empty
            // string when blank.
            notes.setVisibility(View.GONE);
            addressStart.setText(StringUtils.isEmpty(model.getAddressStart()) ? "" : model.getAddressStart());
            addressEnd.setVisibility(View.GONE);
        }
    }
}
