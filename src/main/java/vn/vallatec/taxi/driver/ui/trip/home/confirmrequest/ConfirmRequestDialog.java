/*
 * Shows a non-cancelable dialog that describes one incoming taxi request and passes the driver's
 * accept or reject choice to the hosting context. newIntent puts the TaxiRequest into the
 * arguments, onCreate reads it back, and onViewCreated builds the summary text and wires both
 * buttons. The host gets the choice through the OnDialogClickListener captured in onAttach. The
 * isShowing flag records whether the view exists, and both buttons act only while SocketManager
 * reports a connected socket.
 */
package vn.vallatec.taxi.driver.ui.trip.home.confirmrequest;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class ConfirmRequestDialog extends BaseDialogFragment {
    private OnDialogClickListener listener;
    private TaxiRequest taxiRequest;
    private boolean isShowing = false;

    /**
     * Use this instead of the constructor, because onCreate reads the request from the "data"
     * argument that only this method fills. setCancelable(false) stops back presses and outside
     * taps from closing the dialog, so in this class only the two buttons dismiss it.
     */
    public static ConfirmRequestDialog newIntent(TaxiRequest taxiRequest) {
        ConfirmRequestDialog confirmDialog = new ConfirmRequestDialog();
        confirmDialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putSerializable("data", taxiRequest);
        confirmDialog.setArguments(args);
        return confirmDialog;
    }

    @Inject
    public DataManager dataManager;


    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * True from the end of onViewCreated until onDestroyView, so callers can tell whether this
     * dialog's view is currently up.
     */
    public boolean isShowing(){
        return this.isShowing;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting context must implement OnDialogClickListener, or this cast throws
        // ClassCastException when the dialog attaches.
        listener = (OnDialogClickListener) context;
        // Fills dataManager here, before onViewCreated reads the default button colour from its
        // cache.
        getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the request from the arguments bundle keeps it when the fragment is recreated,
        // for example after a configuration change.
        taxiRequest = (TaxiRequest) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.driver_confirm_dialog, container);
    }

    @Override
    public void onDestroyView() {
        this.isShowing = false;
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txtAddress = view.findViewById(R.id.txtAddress);
        // There are three layouts. With a destination, the text has start and destination lines
        // plus price, route type and service type lines when those are present, and every label is
        // bold black. With only a service type, it has start and service lines, and the values
        // rather than the labels are black. Otherwise it shows the plain content.
        if(!StringUtils.isEmpty(taxiRequest.address_end)) {
            String strStartAddress = getString(R.string.start_address);
            String strEndAddress = getString(R.string.destination_address);
            StringBuilder sbContent = new StringBuilder();
            sbContent.append(strStartAddress).append(" ").append(taxiRequest.content).append(System.getProperty("line.separator"));
            // The destination label starts at this offset, which is read after the separator is
            // added. Example: an 8-character start label, 20 characters of content and a
            // one-character separator give 8 + 1 + 20 + 1 = 30.
            int iEndAddress = sbContent.length();
            sbContent.append(strEndAddress).append(" ").append(taxiRequest.address_end);
            // This stays 0 when money is empty, and its span is added under the same emptiness
            // check below, so the 0 is never used as an offset. The way and type offsets follow
            // the same rule.
            int iPriceStart = 0;
            String priceText = getString(R.string.price_hd);
            if(!StringUtils.isEmpty(taxiRequest.money)) {
                sbContent.append(System.getProperty("line.separator"));
                iPriceStart = sbContent.length();
                sbContent.append(priceText).append(" ").append(taxiRequest.money);
            }
            int iWayStart = 0;
            String wayTypeText = getString(R.string.way_type);
            if(!StringUtils.isEmpty(taxiRequest.way)) {
                sbContent.append(System.getProperty("line.separator"));
                iWayStart = sbContent.length();
                sbContent.append(wayTypeText).append(" ").append(taxiRequest.way);
            }
            int iTypeStart = 0;
            String typeName = getString(R.string.type_name);
            if(!StringUtils.isEmpty(taxiRequest.serviceTypeName)) {
                sbContent.append(System.getProperty("line.separator"));
                iTypeStart = sbContent.length();
                sbContent.append(typeName).append(" ").append(taxiRequest.serviceTypeName);
            }
            SpannableString ssContent = new SpannableString(sbContent);
            // Each label gets bold and opaque black (ARGB 0xFF000000). Every span ends at the
            // label's length, so the value after it keeps the TextView's own style.
            ssContent.setSpan(new StyleSpan(Typeface.BOLD), 0, strStartAddress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssContent.setSpan(new ForegroundColorSpan(0xFF000000), 0, strStartAddress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssContent.setSpan(new StyleSpan(Typeface.BOLD), iEndAddress, iEndAddress+ strEndAddress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssContent.setSpan(new ForegroundColorSpan(0xFF000000), iEndAddress, iEndAddress+strEndAddress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if(!StringUtils.isEmpty(taxiRequest.money)) {
                ssContent.setSpan(new ForegroundColorSpan(0xFF000000), iPriceStart, iPriceStart + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssContent.setSpan(new StyleSpan(Typeface.BOLD), iPriceStart, iPriceStart + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(!StringUtils.isEmpty(taxiRequest.way)) {
                ssContent.setSpan(new ForegroundColorSpan(0xFF000000), iWayStart, iWayStart + wayTypeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssContent.setSpan(new StyleSpan(Typeface.BOLD), iWayStart, iWayStart + wayTypeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(!StringUtils.isEmpty(taxiRequest.serviceTypeName)) {
                ssContent.setSpan(new ForegroundColorSpan(0xFF000000), iTypeStart, iTypeStart + typeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssContent.setSpan(new StyleSpan(Typeface.BOLD), iTypeStart, iTypeStart + typeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txtAddress.setText(ssContent);
        }else if(!StringUtils.isEmpty(taxiRequest.serviceTypeName)){
            String strStartAddress = getString(R.string.start_address);
            StringBuilder sbContent = new StringBuilder();
            sbContent.append(strStartAddress).append(" ").append(taxiRequest.content).append(System.getProperty("line.separator"));
            String typeName = getString(R.string.type_name);
            int iTypeStart = sbContent.length();
            sbContent.append(typeName).append(" ");
            int iServiceTypeStart = sbContent.length();
            sbContent.append(taxiRequest.serviceTypeName);
            SpannableString ssContent = new SpannableString(sbContent);
            // Here the colour covers from the end of the start label through the content and
            // separator up to the type label, and then from the service value to the end. Neither
            // label is styled. Example: a label of length 8, content of 20 and a one-character
            // separator give iTypeStart 30, so black covers 8 to 30.
            ssContent.setSpan(new ForegroundColorSpan(0xFF000000), strStartAddress.length(), iTypeStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssContent.setSpan(new ForegroundColorSpan(0xFF000000), iServiceTypeStart, sbContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtAddress.setText(ssContent);
        }else{
            txtAddress.setText(taxiRequest.content);
        }
        Button btnOk = view.findViewById(R.id.btAcceptRequest);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnOk, dataManager.getCacheDataModel().getColorButtonDefault());
        // While the socket is disconnected, the click is ignored and the dialog stays open. Once
        // connected, the host receives code 9 with the request before the dialog closes.
        btnOk.setOnClickListener(v -> {
            // kiem tra socket
            if(SocketManager.getInstance().isConnected() == false)
                return;

            listener.onDataReceiverDialog(9, taxiRequest);
            // Dismissing with state loss allowed avoids the IllegalStateException that a plain
            // dismiss throws after the host has saved its state.
            dismissAllowingStateLoss();
        });

        Button btnCancel = view.findViewById(R.id.btCancelRequest);
        // The same socket guard as the accept button, but the host receives code 10.
        btnCancel.setOnClickListener(v -> {
            // kiem tra socket
            if(SocketManager.getInstance().isConnected() == false)
                return;

            listener.onDataReceiverDialog(10, taxiRequest);
            dismissAllowingStateLoss();
        });

        this.isShowing = true;
    }
}
