/*
 * Turns one revenue transaction model into a flat list of rows for a RecyclerView. The list holds
 * label and value rows, then, when a withdraw request with logs is present, a status header, one
 * timeline row per log entry and an optional reason row. Each row's type selects the layout in
 * onCreateViewHolder. onBindViewHolder gives the holder both its own row and the row after it; the
 * holder uses that next row's process value to color the timeline segment between them and to
 * decide whether its row is the last step.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueDetailItem;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryDetailModel;
import vn.vallatec.taxi.driver.data.models.wallet.WithdrawRequest;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RevenueHistoryDetailAdapter extends RecyclerView.Adapter<RevenueHistoryDetailAdapter.RevenueWalletHistoryDetailHolder> {
    /**
     * Rows in display order, filled only by updateData.
     */
    private final ArrayList<RevenueDetailItem> data = new ArrayList<>();

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 4 marks the reason row, and any type not handled in onCreateViewHolder gets the timeline
        // layout.
        return data.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RevenueWalletHistoryDetailHolder holder, int position) {
        // The next row is passed only if it exists and is not the reason row, so the last log row
        // before a reason, and the final row overall, get null and are drawn as the timeline's
        // end. With three log rows followed by a reason row, the first two get a next row and the
        // third gets null.
        holder.setData(data.get(position), position + 1 < data.size() && data.get(position + 1).getType() != 4 ? data.get(position + 1) : null, position, data.size());
    }

    @NonNull
    @Override
    public RevenueWalletHistoryDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType){
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_revenue_wallet_history_detail_content_item, parent, false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_revenue_wallet_history_detail_header_item, parent, false);
                break;
            case 4:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_revenue_wallet_history_detail_reason_item, parent, false);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_revenue_wallet_history_detail_timeline_item, parent, false);
                break;
        }
        return new RevenueWalletHistoryDetailHolder(itemView);
    }

    public void updateData(RevenueHistoryDetailModel model, Context context){
        data.add(new RevenueDetailItem("Ma\u0303 giao di\u0323ch", "#"+model.getWalletId()));
        data.add(new RevenueDetailItem("Nga\u0300y giao di\u0323ch", model.getTime()));
        data.add(new RevenueDetailItem("Loa\u0323i giao di\u0323ch", model.getChargeTypeName()));
        data.add(new RevenueDetailItem("T\u00ean ph\u00ed", model.getChargeName()));
        data.add(new RevenueDetailItem("S\u00f4\u0301 ti\u00ea\u0300n giao di\u0323ch", VindotcomUtils.getFormatCurrency(model.getAmount())));
        data.add(new RevenueDetailItem(context.getString(R.string.content), model.getNote()));
        // The cashback row is added only when its text is not empty.
        if(!StringUtils.isEmpty(model.getCashbackText())){
            data.add(new RevenueDetailItem("Th\u01a1\u0300i gian chuy\u1ec3n sang Ti\u1ec1n r\u00fat", model.getCashbackText()));
        }
        // The status section needs a withdraw request and at least one log. If either is missing,
        // or the log list is empty, no header, timeline or reason row is added.
        if(model.getWithdrawRequest() != null && model.getLogs() != null && model.getLogs().size()>0){
            WithdrawRequest model1 = model.getWithdrawRequest();
            data.add(new RevenueDetailItem("Tr\u1ea1ng th\u00e1i giao d\u1ecbch"));
            for (WithdrawRequest.WithdrawRequestLog item : model.getLogs()){
                data.add(new RevenueDetailItem(item.getStatusName(), item.getNote(), item.getProcess()));
            }
            // The reason row appears only when the request's fail flag is 1 and its note is not
            // empty. Setting type 4 gives it the reason layout and ends the timeline just above
            // it.
            if(model1.getIsFail() == 1 && !StringUtils.isEmpty(model1.getNote())){
                RevenueDetailItem item = new RevenueDetailItem(context.getString(R.string.reason), model1.getNote());
                item.setType(4);
                data.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public static class RevenueWalletHistoryDetailHolder extends RecyclerView.ViewHolder{
        private final TextView tvTitle, tvContent;
        private final TimelineView timeline;
        /**
         * Layout height captured at creation, so a recycled holder that was shrunk as the last
         * timeline row can be restored.
         */
        private final int defaultHeight;
        public RevenueWalletHistoryDetailHolder(@NonNull View itemView) {
            super(itemView);
            // Layout params are present here because onCreateViewHolder inflates against the
            // parent.
            defaultHeight = itemView.getLayoutParams().height;
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            timeline = itemView.findViewById(R.id.timeline);
        }

        /**
         * Styles one timeline row in two passes. The marker comes from this row's process value (0
         * to 3). The line colors and style come from the next row's process value and override
         * what the first pass set. Values outside 0 to 3 change nothing, so the holder keeps what
         * it showed for an earlier row. For example, this row 1 with next row 3 gives the active
         * marker, red lines and style 0, while this row 2 with next row 3 gives red lines with
         * style 1.
         */
        private void makeColorLine(RevenueDetailItem model, RevenueDetailItem next, int type){
            switch (model.getProcess()){
                case 0:
                    timeline.setMarker(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_marker_active_gray));
                    timeline.setLineStyle(1);
                    timeline.setStartLineColor(ContextCompat.getColor(itemView.getContext(), R.color.gray), type);
                    timeline.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.gray), type);
                    break;
                case 1:
                    timeline.setMarker(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_marker_active));
                    break;
                case 2:
                    timeline.setMarker(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_marker_inactive));
                    break;
                case 3:
                    timeline.setMarker(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_marker_inactive_red));
                    break;
            }

            if(next != null){
                switch (next.getProcess()){
                    case 0:
                        timeline.setStartLineColor(ContextCompat.getColor(itemView.getContext(), R.color.gray), type);
                        timeline.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.gray), type);
                        timeline.setLineStyle(1);
                        break;
                    case 1:
                    case 2:
                        timeline.setStartLineColor(ContextCompat.getColor(itemView.getContext(), R.color.color_text_color_default), type);
                        timeline.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.color_text_color_default), type);
                        timeline.setLineStyle(0);
                        break;
                    case 3:
                        timeline.setStartLineColor(ContextCompat.getColor(itemView.getContext(), R.color.red), type);
                        timeline.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.red), type);
                        if(model.getProcess() == 1){
                            timeline.setLineStyle(0);
                        }else{
                            timeline.setLineStyle(1);
                        }
                        break;
                }
            }
        }

        /**
         * Title, content and timeline exist only in some row layouts, so each is null-checked;
         * only rows with a timeline get line and height handling.
         */
        public void setData(RevenueDetailItem data, RevenueDetailItem dataNext, int position, int count){
            if(tvTitle != null)
            tvTitle.setText(data.getTitle());

            if(tvContent != null)
            tvContent.setText(data.getContent());

            if(timeline != null){
                // the last timeline row uses line type 2
                int type = (dataNext == null) ? 2 : TimelineView.getTimeLineViewType(position, count);
                timeline.initLine(type);
                timeline.setLineWidth(5);

                makeColorLine(data, dataNext, type);

                // The final timeline step is drawn at a fixed 30dp height. Every other step is
                // reset to the layout height, because holders are reused across positions.
                if(dataNext == null){
                    itemView.setLayoutParams(new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            VindotcomUtils.dpToPx(30, itemView.getContext())
                    ));
                }else{
                    ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    params.height = defaultHeight;
                    itemView.setLayoutParams(params);
                }
            }

        }
    }
}
