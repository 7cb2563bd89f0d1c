/*
 * Shows a dialog that lists alert messages and cannot be cancelled. newInstance stores the list in
 * the fragment arguments under "data", onCreateView reads it back and feeds it to an
 * Alert2WayAdapter in a vertical RecyclerView, and the close button dismisses the dialog.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice.alert2way;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

public class Alert2WayDialog extends BaseDialogFragment {

    public static Alert2WayDialog newInstance(ArrayList<InvoiceModel.Alert2Way> alert2Way) {
        Alert2WayDialog dialog = new Alert2WayDialog();
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the whole list goes into the arguments; the key must match
        // the one read in onCreateView.
        bundle.putSerializable("data", alert2Way);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert_2_way, container, false);
        Bundle bundle = getArguments();
        // Needs the arguments set by newInstance, because getArguments returns null otherwise and
        // this line would throw; the cast is unchecked.
        ArrayList<InvoiceModel.Alert2Way> data = (ArrayList<InvoiceModel.Alert2Way>) bundle.getSerializable("data");
        Alert2WayAdapter adapter = new Alert2WayAdapter();
        adapter.updateData(data);
        RecyclerView rv = view.findViewById(R.id.rvAlert);
        // Tells the RecyclerView that adapter content changes do not change its own size, which
        // lets it skip a full relayout.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        Button btClose = view.findViewById(R.id.btClose);
        btClose.setOnClickListener(v -> {
            // Dismisses even if the host's state has already been saved, where a plain dismiss
            // would throw.
            dismissAllowingStateLoss();
        });
        return view;
    }
}
