/*
 * Shows a list of ReasonCancel entries as check boxes and keeps at most one checked, so it works
 * as a single-choice picker. The constructor copies the list and takes its starting choice from
 * the entries' isSelect flags. A tap on a row or its check box stores that row's position and
 * rebinds every row, so only the matching row shows checked. Callers read the choice through
 * getSelectedItem or getItemSelected.
 */
package vn.vallatec.taxi.driver.ui.trip.accept;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ReasonCancel;

public class ReasonCancelAdapter extends RecyclerView.Adapter<ReasonCancelAdapter.ReasonCancelHolder> {
    /**
     * Position of the chosen row, or NO_POSITION when nothing is chosen; the click handler writes
     * it, and onBindViewHolder and the getters read it.
     */
    private int selectItem = RecyclerView.NO_POSITION;
    private final ArrayList<ReasonCancel> data;

    public class ReasonCancelHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ReasonCancelHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.chkReasonCancel);

            // Row and check box share one listener so a tap on either selects the row; a full
            // notifyDataSetChanged is used because the row that was checked before must also be
            // redrawn unchecked.
            View.OnClickListener onClickListener = v -> {
                selectItem = getAbsoluteAdapterPosition();
                notifyDataSetChanged();
            };

            itemView.setOnClickListener(onClickListener);
            checkBox.setOnClickListener(onClickListener);
        }
    }

    public ReasonCancelAdapter(ArrayList<ReasonCancel> data) {
        // Copying the list means later changes to the caller's list cannot shift positions under
        // selectItem or change getItemCount.
        this.data = new ArrayList<>(data);
        dataChange();
    }

    /**
     * Scans every entry without stopping, so when several report isSelect the last one wins: flags
     * at 1 and 3 leave selectItem at 3. With none flagged it keeps NO_POSITION.
     */
    private void dataChange() {
        final int size = data.size();

        if (size > 0) {
            for (int index = 0; index < size; index ++) {
                if (data.get(index).isSelect()) {
                    selectItem = index;
                }
            }
        }
    }

    public int getSelectedItem() {
        return selectItem;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ReasonCancel getItemSelected() {
        // NO_POSITION is -1, so this returns null until a row has been chosen.
        if (selectItem >= 0) {
            return data.get(selectItem);
        }

        return null;
    }

    public ReasonCancel getItemSelected(int index) {
        // Out-of-range indexes, negative or past the end, give null instead of throwing.
        if (index >= 0 && index < data.size()) {
            return data.get(index);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonCancelHolder holder, int position) {
        // Guards against binding a position the list does not hold; such a row keeps whatever text
        // and state it had.
        if (position >= data.size()) {
            return;
        }

        holder.checkBox.setText(data.get(position).getName());
        holder.checkBox.setChecked(selectItem == position);
    }

    @NonNull
    @Override
    public ReasonCancelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.row_reason_cancel_item, parent, false);
        return new ReasonCancelHolder(view);
    }
}
