/*
 * Shows the roles from a phone check as single-choice radio buttons in a RecyclerView. The adapter
 * copies the given list and keeps one selected index. It starts at the last role flagged as
 * selected, or at the first role when none is flagged. A tap on a row or on its radio button moves
 * the index there and rebinds every row, so only the tapped row shows checked. Callers read the
 * choice through getPositionSelected or getRoleIdSelected.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.ChooseRoleTypeHolder> {
    private final ArrayList<CheckPhoneModel.Role> roles;
    /**
     * -1 means nothing is selected; it stays -1 only when the list is empty.
     */
    private int positionSelected = -1;

    public class ChooseRoleTypeHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public ChooseRoleTypeHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.cbDriverType);
            View.OnClickListener l = v -> {
                positionSelected = getAbsoluteAdapterPosition();
                // Rebinding every row is what unchecks the previously selected radio button.
                notifyDataSetChanged();
            };
            view.setOnClickListener(l);
            radioButton.setOnClickListener(l);
        }
    }

    public RoleAdapter(ArrayList<CheckPhoneModel.Role> list) {
        roles = new ArrayList<>(list);
        dataChange();
    }

    /**
     * Later matches overwrite earlier ones. For example, three roles with the second and third
     * flagged give index 2, and none flagged gives 0.
     */
    private void dataChange() {
        int n = roles.size();
        if (n > 0) {
            positionSelected = 0;
            for (int i = 0; i < n; i++)
                if (roles.get(i).isSelected())
                    positionSelected = i;
        }
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    /**
     * Needs a non-empty list, because an empty one leaves the index at -1.
     */
    public int getRoleIdSelected() {
        return roles.get(positionSelected).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseRoleTypeHolder holder, int position) {
        // Skips binding for any position past the end of the copied list.
        if (position >= roles.size()) return;
        holder.radioButton.setText(roles.get(position).getName());
        holder.radioButton.setChecked(positionSelected == position);
    }

    @NonNull
    @Override
    public ChooseRoleTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseRoleTypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_driver_type_item, parent, false));
    }
}
