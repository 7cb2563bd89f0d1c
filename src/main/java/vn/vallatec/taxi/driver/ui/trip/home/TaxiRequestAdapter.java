/*
 * Feeds a RecyclerView of incoming ride requests and status placeholder rows, and turns taps on
 * them into socket messages. New lists arrive through addRequestMessage and shrink through
 * removeRequestMessage; each change then runs changeMessageWhenRequestChange, which adds one
 * placeholder row (ready, unready or network) when the list is empty, removes placeholders
 * otherwise, and calls notifyDataSetChanged. Tapping accept either emits the "accept" event at
 * once or first opens a confirmation dialog, depending on the stored address preference and
 * whether the request has a destination. mKeys, taxiRequestSelected and alertDialog are shared by
 * the holders, the dialog and the list updates, so pressed buttons and the open dialog stay in
 * step with the list.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Holds real requests and placeholder rows in one list, so every position maps to a TaxiRequest
 * and the view type is chosen from that object's fields.
 */
public class TaxiRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and handled by onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TAXI_REQUEST_MESSAGE_TYPE = 2;
    private static final int TAXI_REQUEST_SHOW_END_ADDRESS_TYPE = 3;
    private static final int TAXI_REQUEST_TYPE = 1;

    /**
     * Ids of requests whose accept button should be drawn pressed and activated. An id is put here
     * when the confirmation dialog opens and removed on accept or delete, and setData reads it so
     * a recycled row shows the right state.
     */
    private final HashMap<Integer, Boolean> mKeys;
    private final BaseActivity context;
    private final DataManager dataManager;
    /**
     * Placeholder row shown when the caller reports the network as down. It is built once in the
     * constructor, so it is never null.
     */
    private final TaxiRequest messageNetwork;
    /**
     * Placeholder for the ready state; it stays null until addMessageError receives a non-empty
     * ready text, and no ready row is shown until then.
     */
    private TaxiRequest messageReady;
    private TaxiRequest messageUnready;
    private final OrderLocationManager.OnOrderLocationListener listener;
    private final ArrayList<TaxiRequest> taxiRequests;
    /**
     * The request whose confirmation dialog is open. It is cleared on accept, delete,
     * cancelDialogIfNeed, or when a list update no longer contains it.
     */
    private TaxiRequest taxiRequestSelected;
    /**
     * The single confirmation dialog; showConfirmAlertToUser opens a new one only while this is
     * null or not showing.
     */
    private AlertDialog alertDialog;

    /**
     * messageNetwork gets the fixed id -102, which onBindViewHolder checks to paint the row red.
     */
    public TaxiRequestAdapter(BaseActivity context, DataManager dataManager, OrderLocationManager.OnOrderLocationListener listener) {
        mKeys = new HashMap<>();
        taxiRequestSelected = null;
        alertDialog = null;
        this.context = context;
        this.listener = listener;
        this.dataManager = dataManager;
        taxiRequests = new ArrayList<>();
        messageNetwork = new TaxiRequest();
        messageNetwork.id = -102;
        messageNetwork.isMessageFromServer = true;
        messageNetwork.message = context.getString(R.string.error_network);
    }

    /**
     * Clears the selection and the pressed state before the socket call, so a later rebind shows
     * the button as normal even if the accept fails.
     */
    private void AcceptRequest(TaxiRequest taxiRequest) {
        taxiRequestSelected = null;
        mKeys.remove(taxiRequest.id);
        sendSocket(taxiRequest.id);
    }

    /**
     * Selection and pressed state are cleared even when the socket is down; the server notice,
     * list update and beep stop happen only while connected.
     */
    private void deleteRequest(int id) {
        taxiRequestSelected = null;
        mKeys.remove(id);
        if (SocketManager.getInstance().isConnected()) {
            try {
                // Tells the server this request was declined, passing "1" as the last argument,
                // then asks the listener to drop a TaxiRequest that carries only the id.
                SocketManager.getInstance().sendReceived(id, null, null, "1");
                TaxiRequest taxiRequest = new TaxiRequest();
                taxiRequest.id = id;
                listener.updateListRequestWhenDeleteRequest(taxiRequest);
                BeepManager.getInstance().stopBeepSoundAndroidVibrate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is sent and no progress is shown while the socket is disconnected. When connected,
     * the progress dialog is closed by the ack callback, or in the catch block if building or
     * emitting fails.
     */
    private void sendSocket(int id) {
        if (SocketManager.getInstance().isConnected()) {
            try {
                context.runOnUiThread(() -> listener.showDialogProgress(60000));
                JSONObject params = new JSONObject();
                params.put("messageid", id);
                VindotcomUtils.buildSocketParams(params, dataManager.getCacheDataModel());
                // The time field is sent only when a last fix exists; it is formatted with
                // Locale.US so the digits and pattern do not follow the device language.
                Location lastLocation = LocationService.getLastLocation();
                if (lastLocation != null) {
                    params.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(lastLocation.getTime())));
                }
                // The socket.io ack runs outside the main thread, so every dialog and Toast call
                // in it is posted through runOnUiThread.
                SocketManager.getInstance().getSocket().emit("accept", params, (Ack) os -> {
                    JSONObject response = (JSONObject) os[0];
                    this.context.runOnUiThread(listener::dismissDialogProgress);
                    if (response != null) {
                        try {
                            // A response without an "error" key counts as "1", a failure. Only "0"
                            // records the accepted id in the cache model and shows the customer
                            // Toast; any other value shows the accept-error Toast. A null response
                            // just closes the progress dialog.
                            String error = response.has("error") ? response.getString("error") : "1";
                            if (error.equals("0")) {
                                dataManager.getCacheDataModel().setRequestIdAccept(id);
                                context.runOnUiThread(() -> Toast.makeText(this.context, R.string.noti_have_customer, Toast.LENGTH_SHORT).show());
                                return;
                            }
                            context.runOnUiThread(() -> Toast.makeText(this.context, R.string.error_accept, Toast.LENGTH_SHORT).show());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                context.runOnUiThread(listener::dismissDialogProgress);
            }
        }
    }

    /**
     * A second tap while a dialog is showing does nothing. Otherwise it marks the request as
     * selected and pressed, builds one styled text block from the request fields, and wires the
     * two buttons to AcceptRequest or deleteRequest.
     */
    private void showConfirmAlertToUser(TaxiRequest taxiRequest) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.driver_confirm_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            TextView tvAddress = inflate.findViewById(R.id.txtAddress);
            taxiRequestSelected = taxiRequest;
            mKeys.put(taxiRequest.id, Boolean.TRUE);
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.start_address));
            sb.append(" ");
            // Offsets are taken after the label and its space, so for example a 7-character label
            // gives startLength 8, and a 10-character pickup value gives endLength 18.
            int startLength = sb.length();
            sb.append(taxiRequest.content);
            int endLength = sb.length();
            String lineSeparator = System.getProperty("line.separator");
            // Each offset pair stays 0 when its section is skipped, and the span steps below test
            // the end offset against 0 to skip that section.
            int startLengthDestination = 0;
            int endLengthDestination = 0;
            int startLengthServiceTypeName = 0;
            int endLengthServiceTypeName = 0;
            int startLengthPaymentMethodName = 0;
            int endLengthPaymentMethodName = 0;
            int startLengthRequestDescription = 0;
            int endLengthRequestDescription = 0;
            int startLengthPriceTitle = 0;
            int endLengthPriceTitle = 0;
            // Price and way lines are added only when a destination exists; service type and
            // payment follow in either case.
            if (!StringUtils.isEmpty(taxiRequest.address_end)) {
                sb.append(lineSeparator);
                // Unlike the other sections, the destination start is captured before its label,
                // so the bold black span covers the label as well as the address.
                startLengthDestination = sb.length();
                sb.append(context.getString(R.string.destination_address));
                sb.append(" ");
                sb.append(taxiRequest.address_end);
                endLengthDestination = sb.length();
                if (!StringUtils.isEmpty(taxiRequest.money)) {
                    sb.append(lineSeparator);
                    sb.append(context.getString(R.string.price_hd));
                    sb.append(" ");
                    startLengthPriceTitle = sb.length();
                    sb.append(taxiRequest.money);
                    endLengthPriceTitle = sb.length();
                }
                if (!StringUtils.isEmpty(taxiRequest.way)) {
                    sb.append(lineSeparator);
                    sb.append(context.getString(R.string.way_type));
                    sb.append(" ");
                    startLengthRequestDescription = sb.length();
                    sb.append(taxiRequest.way);
                    endLengthRequestDescription = sb.length();
                }
            }
            if (!StringUtils.isEmpty(taxiRequest.serviceTypeName)) {
                sb.append(lineSeparator);
                sb.append(context.getString(R.string.type_name));
                sb.append(" ");
                startLengthServiceTypeName = sb.length();
                sb.append(taxiRequest.serviceTypeName);
                endLengthServiceTypeName = sb.length();
            }
            if (!StringUtils.isEmpty(taxiRequest.paymentMethodName)) {
                sb.append(lineSeparator);
                // This label is a literal string rather than a string resource, followed by a
                // colon and a space.
                sb.append("Thanh toán");
                sb.append(": ");
                startLengthPaymentMethodName = sb.length();
                sb.append(taxiRequest.paymentMethodName);
                endLengthPaymentMethodName = sb.length();
            }
            SpannableString spannableString = new SpannableString(sb);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at a span's edges is not styled. The
            // first span covers only the pickup value, not its label.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (endLengthDestination > 0) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startLengthDestination, endLengthDestination, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startLengthDestination, endLengthDestination, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (endLengthPriceTitle > 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startLengthPriceTitle, endLengthPriceTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startLengthPriceTitle, endLengthPriceTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (endLengthRequestDescription > 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startLengthRequestDescription, endLengthRequestDescription, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startLengthRequestDescription, endLengthRequestDescription, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (endLengthServiceTypeName > 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startLengthServiceTypeName, endLengthServiceTypeName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startLengthServiceTypeName, endLengthServiceTypeName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (endLengthPaymentMethodName > 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startLengthPaymentMethodName, endLengthPaymentMethodName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startLengthPaymentMethodName, endLengthPaymentMethodName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvAddress.setText(spannableString);
            // The title uses the cached primary color, in bold, over its whole length.
            SpannableString spannableString2 = new SpannableString(context.getString(R.string.confirmaccept));
            spannableString2.setSpan(new ForegroundColorSpan(dataManager.getCacheDataModel().getColorPrimary()), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setTitle(spannableString2);
            builder.setView(inflate);
            // Not cancelable, so the dialog closes only through one of its two buttons or through
            // cancelDialogIfNeed.
            builder.setCancelable(false);
            Button btAcceptRequest = inflate.findViewById(R.id.btAcceptRequest);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btAcceptRequest, dataManager.getCacheDataModel().getColorButtonDefault());
            // Each button cancels the dialog first, then acts, then nulls alertDialog so the next
            // tap on a request can open a fresh dialog.
            btAcceptRequest.setOnClickListener(view -> {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.cancel();
                }
                AcceptRequest(taxiRequest);
                alertDialog = null;
            });
            Button btCancelRequest = inflate.findViewById(R.id.btCancelRequest);
            btCancelRequest.setOnClickListener(view -> {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.cancel();
                }
                deleteRequest(taxiRequest.id);
                alertDialog = null;
            });
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Either placeholder is replaced only when its text is non-empty, so passing an empty text
     * keeps the previous object. This does not refresh the list itself; the new rows appear on the
     * next changeMessageWhenRequestChange.
     */
    public void addMessageError(String readyMessage, String unreadyMessage) {
        if (!StringUtils.isEmpty(readyMessage)) {
            messageReady = new TaxiRequest();
            messageReady.id = -100;
            messageReady.isMessageFromServer = true;
            messageReady.message = readyMessage;
        }
        if (!StringUtils.isEmpty(unreadyMessage)) {
            messageUnready = new TaxiRequest();
            messageUnready.id = -101;
            messageUnready.isMessageFromServer = true;
            messageUnready.message = unreadyMessage;
        }
    }

    /**
     * Replaces the whole content, then lets the placeholder logic add a status row if the new list
     * is empty.
     */
    public void addRequestMessage(ArrayList<TaxiRequest> arrayList) {
        taxiRequests.clear();
        taxiRequests.addAll(arrayList);
        changeMessageWhenRequestChange(false);
    }

    /**
     * Closes the dialog only when the given request equals the selected one, showing a long Toast
     * first. alertDialog is left set, but once it is no longer showing, showConfirmAlertToUser can
     * open a new one.
     */
    public void cancelDialogIfNeed(TaxiRequest taxiRequest) {
        if (alertDialog != null && alertDialog.isShowing()) {
            TaxiRequest selectedRequest = taxiRequestSelected;
            if (selectedRequest != null && taxiRequest != null && taxiRequest.equals(selectedRequest)) {
                Toast.makeText(context, "Bạn đã chậm mất rồi", Toast.LENGTH_LONG).show();
                taxiRequestSelected = null;
                alertDialog.cancel();
            }
        }
    }

    /**
     * The placeholder is chosen in this order: network row if isNetworkDown, else the ready row
     * when LocationService reports ready and the socket is connected, else the unready row. For
     * example, a list holding only the ready row is emptied by the removals and then gets the
     * unready row if the socket has since dropped.
     */
    public void changeMessageWhenRequestChange(boolean isNetworkDown) {
        if (taxiRequests != null) {
            if (taxiRequests.size() == 0) {
                if (!isNetworkDown) {
                    if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                        if (messageReady != null) {
                            taxiRequests.add(messageReady);
                        }
                    } else if (messageUnready != null) {
                        taxiRequests.add(messageUnready);
                    }
                } else if (messageNetwork != null) {
                    taxiRequests.add(messageNetwork);
                }
            } else {
                // Placeholders are removed through equals before the emptiness check, so a list
                // that held only a placeholder is treated as empty and gets a freshly chosen one.
                if (messageReady != null) {
                    taxiRequests.remove(messageReady);
                }
                if (messageUnready != null) {
                    taxiRequests.remove(messageUnready);
                }
                if (messageNetwork != null) {
                    taxiRequests.remove(messageNetwork);
                }
                if (taxiRequests.size() == 0) {
                    if (!isNetworkDown) {
                        if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                            if (messageReady != null) {
                                taxiRequests.add(messageReady);
                            }
                        } else if (messageUnready != null) {
                            taxiRequests.add(messageUnready);
                        }
                    } else if (messageNetwork != null) {
                        taxiRequests.add(messageNetwork);
                    }
                }
            }

            // Drops the selection if the selected request is no longer in the list; an open dialog
            // is not closed here.
            TaxiRequest selectedRequest = taxiRequestSelected;

            if (selectedRequest != null) {
                if (!taxiRequests.contains(selectedRequest)) {
                    taxiRequestSelected = null;
                }
            }
            // Always a full refresh, since the placeholder swap can change any position.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return taxiRequests.size();
    }

    /**
     * A non-empty destination is checked first, so it wins over isMessageFromServer; other server
     * messages get the message type, and plain requests get the basic type.
     */
    @Override
    public int getItemViewType(int i) {
        TaxiRequest taxiRequest = taxiRequests.get(i);
        if (taxiRequest != null) {
            if (!StringUtils.isEmpty(taxiRequest.address_end)) {
                return TAXI_REQUEST_SHOW_END_ADDRESS_TYPE;
            }
            return taxiRequest.isMessageFromServer ? TAXI_REQUEST_MESSAGE_TYPE : TAXI_REQUEST_TYPE;
        }
        // Reached only for a null entry, which gets the default type.
        return super.getItemViewType(i);
    }

    /**
     * Every type other than the message type is built as a MessageRequestHolder in
     * onCreateViewHolder, so the cast matches.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TaxiRequest taxiRequest = taxiRequests.get(i);
        if (viewHolder.getItemViewType() != TAXI_REQUEST_MESSAGE_TYPE) {
            ((MessageRequestHolder) viewHolder).setData(taxiRequest);
            return;
        }
        MessageNotifyHolder messageNotifyHolder = (MessageNotifyHolder) viewHolder;
        MessageNotifyHolder.getMessageView(messageNotifyHolder).setText(taxiRequest.message);
        int placeholderId = taxiRequest.id;
        TextView messageView;
        BaseActivity baseActivity;
        int colorRes;
        // The id picks the style: -102 (network) gets a red background, -101 (unready) the default
        // text color, and any other id, -100 (ready) included, gets a background from the cached
        // primary color.
        if (-102 == placeholderId) {
            messageView = MessageNotifyHolder.getMessageView(messageNotifyHolder);
            baseActivity = context;
            colorRes = R.color.red;
        } else {
            messageView = MessageNotifyHolder.getMessageView(messageNotifyHolder);
            if (-101 == placeholderId) {
                baseActivity = context;
                colorRes = R.color.text_default;
            } else {
                BackgroundManager.updateBackgroundMessageRequest(messageView, dataManager.getCacheDataModel().getColorPrimary());
                return;
            }
        }
        messageView.setBackgroundColor(ContextCompat.getColor(baseActivity, colorRes));
    }

    /**
     * The layout for the plain request type depends on the address preference read when the holder
     * is created; a recycled holder keeps the layout it was built with.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate;

        if (viewType == TAXI_REQUEST_MESSAGE_TYPE) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_list_item_notify_main, viewGroup, false);
            return new MessageNotifyHolder(inflate);
        } else if (viewType == TAXI_REQUEST_SHOW_END_ADDRESS_TYPE) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_list_item, viewGroup, false);
            return new MessageRequestHolder(inflate);
        } else {
            // A preference value of 2 selects the layout with an address field; any other value
            // uses the same layout as requests with a destination.
            if (dataManager.getPreferStore().getShowAddress() == 2) {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_list_address_item, viewGroup, false);
            } else {
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_list_item, viewGroup, false);
            }
            return new MessageRequestHolder(inflate);
        }
    }

    /**
     * indexOf compares, through TaxiRequest.equals, against a new instance built from the id. The
     * same index is also removed from LocationService.requestList when that list is long enough,
     * which relies on both lists being in the same order.
     */
    public void removeRequestMessage(int requestId) {
        int indexOf = taxiRequests.indexOf(new TaxiRequest(requestId));
        if (indexOf >= 0) {
            taxiRequests.remove(indexOf);
            if (LocationService.requestList.size() > indexOf) {
                LocationService.requestList.remove(indexOf);
            }
        }
        // Runs even when the id was not found, so placeholders and the selection are still brought
        // up to date.
        changeMessageWhenRequestChange(false);
    }

    /**
     * Rebuilds the adapter list from LocationService.requestList after removing the request there;
     * it does nothing when that list is null, and it does not call notifyDataSetChanged.
     */
    public void updateListRequestWhenDeleteRequest(TaxiRequest taxiRequest) {
        if (LocationService.requestList != null) {
            taxiRequests.clear();
            LocationService.requestList.remove(taxiRequest);
            taxiRequests.addAll(LocationService.requestList);
        }
    }

    /**
     * Row for a real request, showing distance, optional address and optional payment method, with
     * accept and delete buttons handled in onClick.
     */
    public class MessageRequestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView btnDistance;
        private final TextView btnPaymentMethodName;
        private final Button btnAccept;
        private final Button btnDelete;
        private final TextView tvAddress;
        private TaxiRequest taxiRequest;

        public MessageRequestHolder(View view) {
            super(view);
            btnDistance = view.findViewById(R.id.btnDistance);
            btnPaymentMethodName = view.findViewById(R.id.btnPaymentMethodName);
            btnAccept = view.findViewById(R.id.btnAccept);
            BackgroundManager.updateBackgroundButtonRequest(btnAccept, dataManager.getCacheDataModel().getColorButtonDefault());
            btnDelete = view.findViewById(R.id.btnDelete);
            tvAddress = view.findViewById(R.id.tvAddress);
            // The delete button gets its listener only in layouts that also have tvAddress.
            if (tvAddress != null) {
                btnDelete.setOnClickListener(this);
            }
            btnAccept.setOnClickListener(this);
        }

        /**
         * Taps before setData has run are ignored. Accept goes straight to AcceptRequest when the
         * address preference is not 1 and there is no destination; otherwise it sends a
         * "click_request" notice and opens the confirmation dialog.
         */
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(View view) {
            if (taxiRequest != null) {
                int id = view.getId();
                if (id != R.id.btnAccept) {
                    if (id == R.id.btnDelete) {
                        deleteRequest(taxiRequest.id);
                    }
                } else if (dataManager.getPreferStore().getShowAddress() != 1 && StringUtils.isEmpty(taxiRequest.address_end)) {
                    view.setPressed(true);
                    view.setActivated(true);
                    AcceptRequest(taxiRequest);
                } else {
                    view.setPressed(true);
                    view.setActivated(true);
                    SocketManager.getInstance().sendReceived(taxiRequest.id, "click_request", null, null);
                    showConfirmAlertToUser(taxiRequest);
                }
            }
        }

        /**
         * Recycled holders may carry pressed or hidden state from an earlier item, so every branch
         * sets the button state and the payment visibility explicitly.
         */
        public void setData(TaxiRequest taxiRequest) {
            this.taxiRequest = taxiRequest;
            if (mKeys.containsKey(this.taxiRequest.id)) {
                btnAccept.setPressed(true);
                btnAccept.setActivated(true);
            } else {
                btnAccept.setPressed(false);
                btnAccept.setActivated(false);
            }
            if (tvAddress != null) {
                tvAddress.setText(this.taxiRequest.content);
                btnDelete.setTag(this.taxiRequest.id);
            }
            btnDistance.setText(this.taxiRequest.distance);
            if (btnPaymentMethodName != null) {
                // An empty payment method hides the view and ends the method; this is the last
                // step, so nothing else is skipped.
                if (StringUtils.isEmpty(this.taxiRequest.paymentMethodName)) {
                    if (btnPaymentMethodName.getVisibility() != View.GONE) {
                        btnPaymentMethodName.setVisibility(View.GONE);
                    }
                    return;
                }
                if (btnPaymentMethodName.getVisibility() != View.VISIBLE) {
                    btnPaymentMethodName.setVisibility(View.VISIBLE);
                }
                btnPaymentMethodName.setText(this.taxiRequest.paymentMethodName);
            }
        }
    }
    /**
     * Row for a placeholder message; onBindViewHolder sets its text and its background color.
     */
    public static class MessageNotifyHolder extends RecyclerView.ViewHolder {

        private final TextView tvMessage;

        public MessageNotifyHolder(View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tvMessage);
        }

        /**
         * Static accessor used by onBindViewHolder to reach the private message view.
         */
        public static TextView getMessageView(MessageNotifyHolder messageNotifyHolder) {
            return messageNotifyHolder.tvMessage;
        }
    }
}
