/*
 * Holds the company list for the recycler and tracks one selected position. Each row binds the
 * company name; the selected row also gets an accent colour and a visible check icon. A row tap
 * updates choose and rebinds both the old and new rows. The activity reads getChoose to gate the
 * OK button and sets the position from showData.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CompanyModel;

/**
 * Class chọn tên công ty
 */

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.ChooseCompanyVH> {
    /**
     * Index of the selected row, or -1 for none. It is not adjusted when the data changes.
     */
    private int choose = -1;
    private final ArrayList<CompanyModel> data = new ArrayList<>();

    public int getChoose() {
        return choose;
    }

    /**
     * Appends rather than replaces. Callers must notify the adapter afterwards, as showData does.
     */
    public void updateData(ArrayList<CompanyModel> list) {
        data.addAll(list);
    }

    public CompanyModel getItem(int index) {
        // Out-of-range positions, including -1, return null instead of throwing.
        if (index >= data.size() || index < 0) return null;
        return data.get(index);
    }

    /**
     * Returns the live list, so changes made through it show in the adapter.
     */
    public ArrayList<CompanyModel> getData() {
        return data;
    }

    @NonNull
    @Override
    public ChooseCompanyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseCompanyVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_company_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseCompanyVH holder, int position) {
        holder.setData(data.get(position), choose == position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public class ChooseCompanyVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView companyNameView;
        public ImageView checkIconView;

        public ChooseCompanyVH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            companyNameView = itemView.findViewById(R.id.tvCompany);
            checkIconView = itemView.findViewById(R.id.ivCheck);
        }


        @Override
        public void onClick(View v) {
            // Rebinding the previous row clears its highlight before the new one is drawn. For
            // example, moving from row 2 to row 5 refreshes rows 2 and 5 only.
            if (choose >= 0) notifyItemChanged(choose);
            choose = getAbsoluteAdapterPosition();
            notifyItemChanged(choose);
        }

        public void setData(CompanyModel company, boolean isChoose) {
            companyNameView.setText(company.getName());


            if (isChoose) {
                companyNameView.setTextColor(ContextCompat.getColor(companyNameView.getContext(), R.color.colorAccent));
                checkIconView.setVisibility(View.VISIBLE);
            } else {
                companyNameView.setTextColor(ContextCompat.getColor(companyNameView.getContext(), R.color.colorPrimary));
                // INVISIBLE keeps the icon's space, so row layout does not shift when the
                // selection moves.
                checkIconView.setVisibility(View.INVISIBLE);
            }

        }
    }
}
