/*
 * Builds the dashboard list from one stats model. The list has a header row with the driver's
 * profile and level, a block of target rows, and a final star-rating breakdown. addDataEffect
 * turns the model into StatsModel rows and refreshes the list. getItemCount, getItemViewType and
 * onBindViewHolder then map adapter positions onto header, rows and summary, offset by one for the
 * header. clearData empties the adapter so nothing is counted until the next model arrives. The
 * row and summary holders set every view in both branches, so recycled rows keep no earlier
 * values.
 */
package vn.vallatec.taxi.driver.ui.stats;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class DashboardStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids for the header and the target rows. The final summary row uses another value,
     * which the default branch of onCreateViewHolder handles.
     */
    private static final int TYPE_USER = 0;
    private static final int TYPE_ACTION = 1;
    /**
     * The model last passed to addDataEffect, or null after clearData. A null model makes the list
     * report zero items, and the header and summary bind straight from it.
     */
    private StatsDashboardModel statsDriver;
    /**
     * Target rows in display order; index i appears at adapter position i + 1.
     */
    private final ArrayList<StatsModel> data = new ArrayList<>();
    /**
     * Color applied to the current-value part of each row's count text.
     */
    @ColorInt
    private final int colorPrim;

    public DashboardStatsAdapter(@ColorInt int colorPrim) {
        this.colorPrim = colorPrim;
    }

    /**
     * Replaces all rows from one model. Progress values are integer percentages of the target.
     * They are 0 when the target is not positive, which avoids dividing by zero. Rows whose
     * revenue is negative are skipped, so the list holds four to six rows.
     */
    public void addDataEffect(StatsDashboardModel statsDriver) {
        // add data
        this.statsDriver = statsDriver;
        this.data.clear();

        // Completed trips against the maintenance target: 30 of 40 gives 3000 / 40 = 75, and a
        // target of 0 gives 0.
        this.data.add(new StatsModel(true,
                "Mục tiêu duy trì",
                "Số cuốc hoàn thành",
                String.valueOf(statsDriver.getNum_of_completed_trip()),
                String.valueOf(statsDriver.getMaintenance_target()),
                "Mức kinh doanh tối thiểu",
                null,
                statsDriver.getMaintenance_target() > 0 ? (statsDriver.getNum_of_completed_trip()*100/statsDriver.getMaintenance_target()) : 0));
        // A negative completed revenue leaves this row out. The revenue is cast to long before
        // multiplying by 100, and the quotient back to int: 45000 of 60000 gives 4500000 / 60000 =
        // 75.
        if(statsDriver.getCompletedRevenue()>=0) {
            this.data.add(new StatsModel(false,
                    null,
                    "Doanh thu hoàn thành",
                    VindotcomUtils.getFormatNumber(statsDriver.getCompletedRevenue()),
                    VindotcomUtils.getFormatNumber(statsDriver.getRequiredCompletedRevenue()),
                    "Mức kinh doanh tối thiểu",
                    null,
                    statsDriver.getRequiredCompletedRevenue() > 0 ? (int) ((long) statsDriver.getCompletedRevenue()*100/statsDriver.getRequiredCompletedRevenue()) : 0));
        }
        // The cancellation-rate row opens the level-up group with a divider and a title that
        // includes the next level's name. Progress -1 tells bindAction to hide its bar, so only
        // the two numbers show.
        this.data.add(new StatsModel(true,
                "Mục tiêu lên hạng - "+statsDriver.getLevelNextName(),
                "Tỉ lệ tự ý hủy (%)",
                String.valueOf(statsDriver.getSelf_cancellation_rate()),
                String.valueOf(statsDriver.getRequired_self_cancellation_rate()),
                null,
                null,
                -1));
        // This row and the later level-up rows carry the next level's icon URL, which bindAction
        // shows whenever it is not null.
        this.data.add(new StatsModel(false,
                null,
                "Số điểm hoàn thành",
                String.valueOf(statsDriver.getCollected_point()),
                String.valueOf(statsDriver.getRequired_collected_point()),
                null,
                statsDriver.getLevelNextIcon(),
                statsDriver.getRequired_collected_point() > 0 ? (statsDriver.getCollected_point()*100/statsDriver.getRequired_collected_point()) : 0));
        // Same skip rule and long arithmetic as the completed revenue row.
        if(statsDriver.getAccumulatedRevenue()>=0) {
            this.data.add(new StatsModel(false,
                    null,
                    "Doanh thu tích lũy",
                    VindotcomUtils.getFormatNumber(statsDriver.getAccumulatedRevenue()),
                    VindotcomUtils.getFormatNumber(statsDriver.getRequired_accumulatedRevenue()),
                    null,
                    statsDriver.getLevelNextIcon(),
                    statsDriver.getRequired_accumulatedRevenue() > 0 ? (int) ((long) statsDriver.getAccumulatedRevenue() * 100 / statsDriver.getRequired_accumulatedRevenue()) : 0));
        }
        // Multiplying by 100.0 makes the division floating point before the int cast truncates: a
        // rating of 4.5 against 4.8 gives 93.75, shown as 93.
        this.data.add(new StatsModel(false,
                null,
                "Đánh giá từ khách hàng",
                String.valueOf(statsDriver.getCustomer_rating()),
                String.valueOf(statsDriver.getRequired_customer_rating()),
                null,
                statsDriver.getLevelNextIcon(),
                (int) (statsDriver.getRequired_customer_rating()>0?(statsDriver.getCustomer_rating()*100.0/statsDriver.getRequired_customer_rating()):0)));

        // The header and summary also read statsDriver, so the whole list is refreshed rather than
        // single items.
        notifyDataSetChanged();
    }

    /**
     * Drops the model and rows without notifying the list; the next addDataEffect call triggers
     * the refresh.
     */
    public void clearData() {
        this.statsDriver = null;
        this.data.clear();
    }

    @Override
    public int getItemCount() {
        // Two extra positions hold the header and the summary: six rows give eight items, and a
        // null model gives none.
        return statsDriver == null ? 0 : (data.size()+2);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position is the summary. With eight items,
        // position 7 returns 5, which onCreateViewHolder routes to its default branch.
        if (position == 0) {
            return TYPE_USER;
        } else if (position == getItemCount()-1) {
            return 5;
        } else {
            return TYPE_ACTION;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class rather than the view type, and each holder
        // reads only the data it needs.
        if (holder instanceof DashboardUserHolder) {
            ((DashboardUserHolder)holder).bindUser(statsDriver);
        } else if (holder instanceof DashboardStatsActionVH) {
            // Skips past the header to index the rows: adapter position 1 binds data[0].
            position--;
            ((DashboardStatsActionVH)holder).bindAction(data.get(position), colorPrim);
        } else if (holder instanceof DashboardSummaryHolder) {
            ((DashboardSummaryHolder)holder).bindStars(statsDriver);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than TYPE_USER and TYPE_ACTION, including 5, inflates the star summary
        // row.
        switch (viewType) {
            case TYPE_USER:
                view = inflater.inflate(R.layout.row_dashboard_stats_detail_user_item, parent,
                        false);
                viewHolder = new DashboardUserHolder(view);
                break;
            case TYPE_ACTION:
                view = inflater.inflate(R.layout.row_dashboard_stats_action_item, parent,
                        false);
                viewHolder = new DashboardStatsActionVH(view);
                break;
            default:
                view = inflater.inflate(R.layout.row_dashboard_stats_star_summary_item, parent,
                        false);
                viewHolder = new DashboardSummaryHolder(view);
                break;
        }
        return viewHolder;
    }


    /**
     * Header row with avatar, name, join date, level name, update time and level icons. It also
     * has a button that opens the level detail screen.
     */
    public static class DashboardUserHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final ImageView tvIconRating;
        private final ImageView ivRanking;
        private final TextView tvName;
        private final TextView tvRegisterDate;
        private final TextView tvLevel;
        private final TextView tvUpdateTime;
        /**
         * Level from the last bind. The click listener is attached once in the constructor and
         * reads this at click time, so a reused header opens the level it currently shows. It
         * stays 0 until bindUser runs with a model.
         */
        private int levelCurrent;

        public DashboardUserHolder(View view) {
            super(view);

            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvIconRating = view.findViewById(R.id.tvIconRating);
            ivRanking = view.findViewById(R.id.ivRanking);
            tvName = view.findViewById(R.id.tvName);
            tvRegisterDate = view.findViewById(R.id.tvRegisterDate);
            tvLevel = view.findViewById(R.id.tvLevel);
            tvUpdateTime = view.findViewById(R.id.tvUpdateTime);

            // event goto level dashboard
            view.findViewById(R.id.ivNext).setOnClickListener(v -> {
                // Uses the clicked view's context to start the detail screen for levelCurrent.
                Context context = v.getContext();
                context.startActivity(StatsDetailActivity.newIntent(context, levelCurrent));
            });
        }

        public void bindUser(StatsDashboardModel model) {
            // A null model leaves every view as it was.
            if (model != null) {
                levelCurrent = model.getLevelCurrent();
                ImageLoader.imageAvatar(ivAvatar.getContext(), model.getAvatar(), ivAvatar);
                tvName.setText(model.getDriverName());
                tvRegisterDate.setText("Gia nhập từ "+model.getBussinessStartDate());
                tvLevel.setText("Đối tác "+model.getLevelName());
                tvUpdateTime.setText("Cập nhật "+model.getStatisticDate());
                // The same level icon URL is loaded into two image views, each with the same
                // drawable resource passed as the last argument.
                ImageLoader.image(tvIconRating.getContext(), model.getLevelIcon(), tvIconRating, R.drawable.ic_ranking_platinum);
                ImageLoader.image(tvIconRating.getContext(), model.getLevelIcon(), ivRanking, R.drawable.ic_ranking_platinum);
            }
        }
    }


    /**
     * Summary row: totals the five star counts and shows each count with its share of that total.
     */
    public static class DashboardSummaryHolder extends RecyclerView.ViewHolder {
        // star ui
        private final ProgressBar pbRatingCountLV5;
        private final ProgressBar pbRatingCountLV4;
        private final ProgressBar pbRatingCountLV3;
        private final ProgressBar pbRatingCountLV2;
        private final ProgressBar pbRatingCountLV1;
        private final TextView tvRatingCountLV5;
        private final TextView tvRatingCountLV4;
        private final TextView tvRatingCountLV3;
        private final TextView tvRatingCountLV2;
        private final TextView tvRatingCountLV1;
        private final TextView tvStarTitle;

        public DashboardSummaryHolder(View itemView) {
            super(itemView);
            this.pbRatingCountLV5 = itemView.findViewById(R.id.pbRatingCountLV5);
            this.pbRatingCountLV4 = itemView.findViewById(R.id.pbRatingCountLV4);
            this.pbRatingCountLV3 = itemView.findViewById(R.id.pbRatingCountLV3);
            this.pbRatingCountLV2 = itemView.findViewById(R.id.pbRatingCountLV2);
            this.pbRatingCountLV1 = itemView.findViewById(R.id.pbRatingCountLV1);
            this.tvRatingCountLV5 = itemView.findViewById(R.id.tvRatingCountLV5);
            this.tvRatingCountLV4 = itemView.findViewById(R.id.tvRatingCountLV4);
            this.tvRatingCountLV3 = itemView.findViewById(R.id.tvRatingCountLV3);
            this.tvRatingCountLV2 = itemView.findViewById(R.id.tvRatingCountLV2);
            this.tvRatingCountLV1 = itemView.findViewById(R.id.tvRatingCountLV1);
            this.tvStarTitle = itemView.findViewById(R.id.tvStarTitle);
        }

        public void bindStars(StatsDashboardModel model) {
            if (model != null) {
                // The total drives both the title text and every bar: counts 7, 2, 1, 0, 0 give 10
                // ratings and bars of 70, 20, 10, 0, 0.
                final int countRating = model.getNum_of_5_star() +
                        model.getNum_of_4_star() +
                        model.getNum_of_3_star() +
                        model.getNum_of_2_star() +
                        model.getNum_of_1_star();
                tvStarTitle.setText(countRating+" đánh giá gần nhất");
                // A zero total would divide by zero. That case instead sets every bar and count to
                // 0, which also clears values left in a reused holder.
                if(countRating > 0) {
                    pbRatingCountLV5.setProgress((int) (100 * model.getNum_of_5_star() / countRating));
                    pbRatingCountLV4.setProgress((int) (100 * model.getNum_of_4_star() / countRating));
                    pbRatingCountLV3.setProgress((int) (100 * model.getNum_of_3_star() / countRating));
                    pbRatingCountLV2.setProgress((int) (100 * model.getNum_of_2_star() / countRating));
                    pbRatingCountLV1.setProgress((int) (100 * model.getNum_of_1_star() / countRating));
                    tvRatingCountLV5.setText(String.valueOf(model.getNum_of_5_star()));
                    tvRatingCountLV4.setText(String.valueOf(model.getNum_of_4_star()));
                    tvRatingCountLV3.setText(String.valueOf(model.getNum_of_3_star()));
                    tvRatingCountLV2.setText(String.valueOf(model.getNum_of_2_star()));
                    tvRatingCountLV1.setText(String.valueOf(model.getNum_of_1_star()));
                } else {
                    pbRatingCountLV5.setProgress(0);
                    pbRatingCountLV4.setProgress(0);
                    pbRatingCountLV3.setProgress(0);
                    pbRatingCountLV2.setProgress(0);
                    pbRatingCountLV1.setProgress(0);
                    tvRatingCountLV5.setText(String.valueOf(0));
                    tvRatingCountLV4.setText(String.valueOf(0));
                    tvRatingCountLV3.setText(String.valueOf(0));
                    tvRatingCountLV2.setText(String.valueOf(0));
                    tvRatingCountLV1.setText(String.valueOf(0));
                }
            }
        }

    }

    public static class DashboardStatsActionHolder extends RecyclerView.ViewHolder {
        private View divider;
        private ImageView ivStatus;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvCount;
        private TextView tvStatus;
        private ProgressBar pbRating;

        protected DashboardStatsActionHolder() {
            super(null);
        }
    }

    /**
     * One target row. It holds an optional title and divider that start a group, a label, and the
     * current and target values as display strings. It also holds an optional status line, an
     * optional icon URL, and a progress percentage where -1 hides the bar.
     */
    public static class StatsModel {
        public boolean showDivider;
        public String title;
        public String content;
        public String currentValue;
        public String targetValue;
        public String status;
        public String iconUrl;
        public int progress;

        public StatsModel(boolean showDivider, String title, String content, String currentValue, String targetValue, String status, String iconUrl, int progress) {
            this.showDivider = showDivider;
            this.title = title;
            this.content = content;
            this.currentValue = currentValue;
            this.targetValue = targetValue;
            this.status = status;
            this.iconUrl = iconUrl;
            this.progress = progress;
        }
    }

    /**
     * Binds one StatsModel into a target row.
     */
    public static class DashboardStatsActionVH extends RecyclerView.ViewHolder {
        private final View divider;
        private final TextView tvTitle;
        private final ImageView ivStatus;
        private final TextView tvContent;
        private final TextView tvCount;
        private final TextView tvStatus;
        private final ProgressBar pbRating;

        public DashboardStatsActionVH(View view) {
            super(view);
            divider = view.findViewById(R.id.divider);
            ivStatus = view.findViewById(R.id.ivStatus);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent = view.findViewById(R.id.tvContent);
            tvCount = view.findViewById(R.id.tvCount);
            tvStatus = view.findViewById(R.id.tvStatus);
            pbRating = view.findViewById(R.id.pbRating);
        }

        public void bindAction(StatsModel model, @ColorInt int colorPrim) {
            // Each view is made visible or gone in both branches because holders are reused across
            // rows that fill different fields.
            this.divider.setVisibility(model.showDivider?View.VISIBLE:View.GONE);
            if (!StringUtils.isEmpty(model.title)) {
                this.tvTitle.setVisibility(View.VISIBLE);
                this.tvTitle.setText(model.title);
            } else {
                this.tvTitle.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(model.content)) {
                this.tvContent.setVisibility(View.VISIBLE);
                this.tvContent.setText(model.content);
            } else {
                this.tvContent.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(model.status)) {
                this.tvStatus.setVisibility(View.VISIBLE);
                this.tvStatus.setText(model.status);
            } else {
                this.tvStatus.setVisibility(View.GONE);
            }
            // Only a null URL hides the icon.
            if (model.iconUrl == null) {
                this.ivStatus.setVisibility(View.GONE);
            } else {
                this.ivStatus.setVisibility(View.VISIBLE);
                ImageLoader.image(this.ivStatus.getContext(), model.iconUrl, this.ivStatus, R.drawable.ic_ranking_platinum);
            }
            // Hiển thị "giá trị hiện tại/giá trị mục tiêu", ví dụ: 100/120
            // Giá trị hiện tại được in đậm và tô màu
            StringBuilder tvCountSb = new StringBuilder(model.currentValue);
            // Length of the current value alone, so both spans cover just that part: characters 0
            // to 3 of "100/120".
            int length = tvCountSb.length();
            tvCountSb.append("/")
                    .append(model.targetValue);
            SpannableString source = new SpannableString(tvCountSb);
            source.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            source.setSpan(new ForegroundColorSpan(colorPrim), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvCount.setText(source);
            // -1 is the marker addDataEffect uses for rows without a bar.
            if (model.progress == -1) {
                this.pbRating.setVisibility(View.GONE);
            } else {
                this.pbRating.setProgress(model.progress);
                this.pbRating.setVisibility(View.VISIBLE);
            }
        }
    }
}
