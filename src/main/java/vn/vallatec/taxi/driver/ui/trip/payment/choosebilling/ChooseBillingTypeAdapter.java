/*
 * A single-choice RecyclerView adapter for billing methods. It keeps its own copy of the list and
 * one selected index, with -1 meaning nothing is selected. Each row is drawn by
 * ChooseBillingTypeVH.bind, which highlights the selected row and then shows either an image-only
 * row or a name with an optional icon. updateData does not notify the view, so both fragments here
 * fill the adapter before calling setAdapter.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ChooseBillingTypeAdapter extends RecyclerView.Adapter<ChooseBillingTypeAdapter.ChooseBillingTypeVH> {
    @NonNull
    private final ArrayList<BillingModel> data = new ArrayList<>();
    /**
     * Index into data of the highlighted row; -1 means no selection, and getCurrentBilling then
     * returns null.
     */
    private int mSelectedItem = -1;

    @Nullable
    public BillingModel getCurrentBilling() {
        // The range check covers both -1 and an index left over after updateData replaced the list
        // with a shorter one.
        if (mSelectedItem < data.size() && mSelectedItem >= 0)
            return data.get(mSelectedItem);

        return null;
    }

    /**
     * Returns null for any position outside the list, for example position 5 in a 3-item list, so
     * callers must check the result.
     */
    public BillingModel getItem(int position) {
        if (position < data.size() && position >= 0) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseBillingTypeVH holder, int position) {
        // Skips binding when the position is past the end of the list instead of throwing.
        if (position >= data.size())
            return;

        holder.bind(data.get(position), position == mSelectedItem);
    }

    @NonNull
    @Override
    public ChooseBillingTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_billing_type_item, parent, false);
        return new ChooseBillingTypeVH(view);
    }

    public void setSelectedItem(int selectedItem) {
        // Choosing the already selected row again does nothing and triggers no redraw.
        if (selectedItem == mSelectedItem) {
            return;
        }
        int old = mSelectedItem;
        mSelectedItem = selectedItem;
        // Only the old and new rows are redrawn; moving from 2 to 5 rebinds rows 2 and 5. An old
        // value of -1 is skipped because there is no previous row to clear.
        if (old >= 0)
            notifyItemChanged(old);
        notifyItemChanged(mSelectedItem);
    }

    public void updateData(ArrayList<BillingModel> list) {
        // Replaces the contents but leaves mSelectedItem unchanged, and does not notify observers.
        data.clear();
        data.addAll(list);
    }

    public static class ChooseBillingTypeVH extends RecyclerView.ViewHolder {
        private final TextView tvBilling;
        private final ImageView ivBilling;
        private final ImageView ivIcon;

        public ChooseBillingTypeVH(@NonNull View itemView) {
            super(itemView);

            tvBilling = itemView.findViewById(R.id.tvBilling);
            ivBilling = itemView.findViewById(R.id.ivBilling);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }

        public void bind(BillingModel billing, boolean isSelected) {
            if (isSelected) {
                // The background is built from a color resource, so each rebind resets it and a
                // recycled row does not keep the highlight.
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.color_billing_selected));
            } else {
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.white));
            }

            // A row with id 4 shows only the large image in ivBilling, with the text cleared.
            // Every other row shows the name and uses the small ivIcon.
            if (billing.getId() == 4) {
                tvBilling.setText("");
                if (!StringUtils.isEmpty(billing.getUrlIcon())) {
                    ImageLoader.imageBilling(ivBilling.getContext(), billing.getUrlIcon(), ivBilling);
                    ivBilling.setVisibility(View.VISIBLE);
                } else {
                    // Clears the image and hides the view so a recycled row does not keep a
                    // previous row's picture.
                    ivBilling.setImageDrawable(null);
                    ivBilling.setVisibility(View.GONE);
                }
                ivIcon.setVisibility(View.GONE);
            } else {
                ivBilling.setVisibility(View.GONE);
                tvBilling.setText(StringUtils.isEmpty(billing.getName()) ? "" : billing.getName());
                if (!StringUtils.isEmpty(billing.getUrlIcon())) {
                    ImageLoader.imageBilling(ivIcon.getContext(), billing.getUrlIcon(), ivIcon);
                    ivIcon.setVisibility(View.VISIBLE);
                } else {
                    // Same reset for the small icon when this row has no icon URL.
                    ivIcon.setImageDrawable(null);
                    ivIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
