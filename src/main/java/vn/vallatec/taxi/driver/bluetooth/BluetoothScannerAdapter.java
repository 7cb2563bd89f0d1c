/*
 * Renders the device picker's rows into a RecyclerView. Each BluetoothModel in the list becomes
 * one TextView, styled by its type as a bold section header, a device entry or an empty-list
 * notice. The list is held by reference, so the owner adds models to it and then calls
 * notifyDataSetChanged for them to appear. The adapter never changes the list itself.
 */
package vn.vallatec.taxi.driver.bluetooth;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BluetoothModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class BluetoothScannerAdapter
        extends RecyclerView.Adapter<BluetoothScannerAdapter.BluetoothHolder> {
    /**
     * Same list instance the caller passed in, so the item count and rows follow whatever it holds
     * at bind time.
     */
    private final ArrayList<BluetoothModel> models;

    public BluetoothScannerAdapter(ArrayList<BluetoothModel> models) {
        this.models = models;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull BluetoothHolder customViewHolder, int i) {
        // Guards against a position past the end if the list shrank before this bind ran.
        if (i >= this.models.size()) {
            return;
        }
        // Holders are recycled, so the style is reset to normal (0) first; otherwise a row that
        // last showed a bold header would stay bold.
        customViewHolder.statusText.setTypeface(null, 0);

        BluetoothModel model = models.get(i);
        switch (model.getType()) {
            case 1:
                TextView textView = customViewHolder.statusText;
                // Style 1 is bold, applied on top of the current typeface.
                textView.setTypeface(textView.getTypeface(), 1);
                customViewHolder.statusText.setText(model.isPair() ? "Paired device" : "No devices have been paired");
                break;
            case 2:
                StringBuilder sb1 = new StringBuilder();
                // Line breaks inside a name are stripped so the name stays on the first line; e.g.
                // "Box\r\nA" shows as "BoxA", with the MAC address on the line below. An empty
                // name shows the fallback text.
                sb1.append(StringUtils.isEmpty(model.getName()) ? "Unknown name" : model.getName().replaceAll("(\\r|\\n)", ""));
                sb1.append("\n");
                sb1.append(model.getMacAddress());

                String label = sb1.toString();
                if (model.isBLE()) {
                    label += "\nBLE Supported";
                }
                customViewHolder.statusText.setText(label);
                break;
            case 3:
                customViewHolder.statusText.setText("No devices found");
                break;
        }


    }

    @NonNull
    @Override
    public BluetoothHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View localView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.device_name, viewGroup, false);
        return new BluetoothHolder(localView);
    }

    public static class BluetoothHolder extends RecyclerView.ViewHolder {
        public TextView statusText;

        public BluetoothHolder(View view) {
            super(view);
            // The inflated row layout is itself the TextView, so the root view is cast directly.
            this.statusText = (TextView) view;
        }
    }
}
