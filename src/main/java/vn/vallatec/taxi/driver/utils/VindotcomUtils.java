/*
 * Static helpers for the driver app, grouped around a few jobs: computing a taxi fare from
 * distance and waiting time against the tiers in an UpdateFareEvent, and byte decoding and
 * fixed-width padding of strings. It also covers reverse geocoding with an HTTP fallback,
 * acknowledging a fare update over the shared SocketManager, and launching the dialer, Google
 * Maps, the app store, Custom Tabs and services. It adds UI helpers for badges, a loading dialog,
 * QR bitmaps and crossfades. The class keeps no state beyond the compiled email pattern. The few
 * internal links are the fare calculator calling the waiting-time calculator, GetAddress falling
 * back to getAddressWithLocationURL, isMyServiceRunning using getSoftwareVersion, and the overlay
 * QR encoder building on the plain one.
 */
package vn.vallatec.taxi.driver.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RawRes;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.socket.client.Ack;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.DeviceListActivity;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.utils.WebviewActivity;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class VindotcomUtils {
    public static final Pattern VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /**
     * Converts with the display's logical density, so 16dp gives 32f on a density-2.0 screen;
     * dpToPx below uses the physical xdpi instead and can give a different answer on the same
     * device.
     */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Needs an Activity, not any Context, because the metrics come from that activity's window
     * manager.
     */
    public static int heightScreen(Activity context){
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    public static int widthScreen(Activity context){
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Returns false both when there is no active network and when the active one is not yet
     * connected; it does not check that the internet is actually reachable.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The pattern is anchored, so find() here behaves like a full match; a null argument throws.
     */
    public static boolean emailValidate(final String hex) {
        return VALID_EMAIL_ADDRESS_REGEX.matcher(hex).find();
    }

    /**
     * The distance thresholds are in the same unit as distance, and the type_order 3 branch treats
     * 1000 of it as one kilometre. Two schemes exist. For any type_order other than 3,
     * nguongKmMoc2..4 are absolute distances, and each tier is billed in whole steps rounded up.
     * For type_order 3, they are tier lengths added after soMetMoCua, billed per whole kilometre
     * plus steps. The waiting charge is added last, and the returned object carries waiting money,
     * unit price and the total.
     */
    public static CalMoneyTaxi calculatorMoneyFromDistance(double distance,int time, UpdateFareEvent fareEvent, int type_order) {
        double money_distance=0,money_waiting=0,money_total,open_cost;
        double unit_price;
        // Only type_order 3 takes the kilometre-based scheme in the else branch; every other value
        // uses the step-based tiers below.
        if (type_order != 3) {
            // Inside the opening distance the fare is the flat opening price, and unit_price
            // reports that same opening price.
            if (distance <= fareEvent.soMetMoCua) {
                money_distance = fareEvent.giaMoCua;
                unit_price = fareEvent.giaMoCua;
            } else if (distance <= fareEvent.nguongKmMoc2) {
                //open cost
                open_cost = fareEvent.giaMoCua;
                //moc 2
                double range2 = Math.ceil((double)(distance - fareEvent.soMetMoCua)/fareEvent.buocNhayMoc2);
                // Example: giaMoCua 10000, soMetMoCua 1000, buocNhayMoc2 100, giaBuocNhayMoc2
                // 1500, distance 1250: range2 = ceil(250/100) = 3, so money_distance = 10000 +
                // 3*1500 = 14500.
                money_distance = open_cost + (range2 * fareEvent.giaBuocNhayMoc2);
                unit_price = fareEvent.donGiaMoc2;
            } else if (distance <= fareEvent.nguongKmMoc3 && fareEvent.nguongKmMoc3 > 0) {
                open_cost = fareEvent.giaMoCua;
                // Tier 2 is billed in full, rounded up to whole steps. len2 is that rounded
                // length, so tier 3 starts after it rather than exactly at nguongKmMoc2. Example:
                // nguongKmMoc2 30000, soMetMoCua 1000, step 300 gives ceil(29000/300) = 97 steps,
                // len2 = 29100, and tier 3 starts at 30100.
                double range2 = Math.ceil((fareEvent.nguongKmMoc2 - fareEvent.soMetMoCua + 0.0)/fareEvent.buocNhayMoc2);
                double moneyMoc2 = open_cost + (range2 * fareEvent.giaBuocNhayMoc2);
                //moc 3
                final double len2 = range2 * fareEvent.buocNhayMoc2;
                money_distance = moneyMoc2;
                // When distance lies within the rounding overshoot of tier 2, the remainder is not
                // positive and no tier-3 step is charged.
                if(distance - len2 - fareEvent.soMetMoCua > 0){
                    double tmp = Math.ceil((distance - len2 - fareEvent.soMetMoCua)/fareEvent.buocNhayMoc3);
                    money_distance += (tmp * fareEvent.giaBuocNhayMoc3);
                }
                unit_price = fareEvent.dongiaMoc3;
            } else if (distance <= fareEvent.nguongKmMoc4 && fareEvent.nguongKmMoc4 > 0) {
                open_cost = fareEvent.giaMoCua;
                double range2 = Math.ceil((fareEvent.nguongKmMoc2 - fareEvent.soMetMoCua + 0.0)/fareEvent.buocNhayMoc2);
                double len2 = range2 * fareEvent.buocNhayMoc2;
                double money2 = open_cost + (range2 * fareEvent.giaBuocNhayMoc2);
                // range3 measures tier 3 from the end of the rounded tier 2 up to nguongKmMoc3, so
                // rounding in tier 2 shortens tier 3 by the overshoot.
                double range3 = Math.ceil((fareEvent.nguongKmMoc3 - len2 - fareEvent.soMetMoCua + 0.0)/fareEvent.buocNhayMoc3);
                double len3 = range3 * fareEvent.buocNhayMoc3;
                final double money3 = money2 + (range3 * fareEvent.giaBuocNhayMoc3);
                //moc 4
                money_distance = money3;
                if(distance - (len3 + len2) - fareEvent.soMetMoCua > 0){
                    double tmp = Math.ceil((distance - (len3 + len2) - fareEvent.soMetMoCua)/fareEvent.buocNhayMoc4);
                    money_distance += (tmp * fareEvent.giaBuocNhayMoc4);
                }
                unit_price = fareEvent.dongiaMoc4;
            } else {
                open_cost = fareEvent.giaMoCua;
                double range2 = Math.ceil((fareEvent.nguongKmMoc2 - fareEvent.soMetMoCua + 0.0)/fareEvent.buocNhayMoc2);
                double len2 = range2 * fareEvent.buocNhayMoc2;
                double money2 = open_cost + (range2 * fareEvent.giaBuocNhayMoc2);
                double range3 = Math.ceil((fareEvent.nguongKmMoc3 - len2 - fareEvent.soMetMoCua+0.0)/fareEvent.buocNhayMoc3);
                double len3 = range3 * fareEvent.buocNhayMoc3;
                double money3 = money2 + (range3 * fareEvent.giaBuocNhayMoc3);
                // Tier 4 is measured from the end of the rounded tiers 2 and 3, exactly as tier 3
                // was measured from the end of tier 2.
                double range4 = Math.ceil((fareEvent.nguongKmMoc4 - (len2 + len3) - fareEvent.soMetMoCua+0.0)/fareEvent.buocNhayMoc4);
                double len4 = range4 * fareEvent.buocNhayMoc4;
                double money4 = money3 + (range4 * fareEvent.giaBuocNhayMoc4);
                money_distance = money4;
                if(distance - (len2 + len3 + len4) - fareEvent.soMetMoCua > 0){
                    double tmp = Math.ceil((distance - (len2 + len3 + len4) - fareEvent.soMetMoCua)/fareEvent.buocNhayMoc5);
                    money_distance += (tmp * fareEvent.giaBuocNhayMoc5);
                }
                unit_price = fareEvent.dongiaMoc5;
            }
        } else {
            if (distance <= fareEvent.soMetMoCua) {
                money_distance = fareEvent.giaMoCua;
                unit_price = fareEvent.giaMoCua;
            } else if (distance <= fareEvent.nguongKmMoc2+fareEvent.soMetMoCua) {
                open_cost = fareEvent.giaMoCua;
                double sub = distance - fareEvent.soMetMoCua;
                // The cast applies to sub before the division, so this is whole kilometres, e.g.
                // sub 2350 gives 2.
                int int_km = (int)sub/1000;
                open_cost += int_km * fareEvent.donGiaMoc2;
                // Number of steps that make up one kilometre, e.g. 10 when buocNhayMoc2 is 100; it
                // decides when a partial kilometre is billed as a full one.
                int total_100m = (int)Math.ceil(1000/fareEvent.buocNhayMoc2);
                double last_100m = Math.ceil((sub-(int_km*1000))/fareEvent.buocNhayMoc2);
                // A partial kilometre is billed per step unless its step count reaches a full
                // kilometre, which is then billed at donGiaMoc2. Example: giaMoCua 10000,
                // donGiaMoc2 12000, step 100 priced 1200, sub 2350: 10000 + 2*12000 +
                // ceil(350/100)*1200 = 38800.
                if(last_100m<total_100m){
                    money_distance =  open_cost + (last_100m * fareEvent.giaBuocNhayMoc2);
                }else{
                    money_distance = open_cost + fareEvent.donGiaMoc2;
                }
                unit_price = fareEvent.donGiaMoc2;
            } else if(distance <= fareEvent.soMetMoCua+fareEvent.nguongKmMoc2 + fareEvent.nguongKmMoc3){
                // The whole tier 2 is billed at donGiaMoc2 per kilometre of its exact length, not
                // step-rounded, and only the part beyond it is split into kilometres and steps.
                money_distance = fareEvent.giaMoCua + (fareEvent.nguongKmMoc2/1000.0* fareEvent.donGiaMoc2);
                double sub = (distance - fareEvent.soMetMoCua - fareEvent.nguongKmMoc2);
                int int_km = (int)sub/1000;
                money_distance += (int_km * fareEvent.dongiaMoc3);
                int total_100m = (int)Math.ceil(1000/fareEvent.buocNhayMoc3);
                double last_100m = Math.ceil((sub-(int_km*1000))/fareEvent.buocNhayMoc3);
                if(last_100m<total_100m){
                    money_distance+= (last_100m * fareEvent.giaBuocNhayMoc3);
                }else{
                    money_distance+= fareEvent.dongiaMoc3;
                }
                unit_price = fareEvent.dongiaMoc3;
            } else {
                money_distance = fareEvent.giaMoCua;
                // Tiers 2 and 3 are billed in full at their per-kilometre prices before the tier-4
                // remainder is split the same way as above.
                money_distance +=(fareEvent.nguongKmMoc2/1000.0)*fareEvent.donGiaMoc2 + (fareEvent.nguongKmMoc3/1000.0)*fareEvent.dongiaMoc3;
                double sub = distance - fareEvent.soMetMoCua - fareEvent.nguongKmMoc2 - fareEvent.nguongKmMoc3;
                int int_km = (int)sub/1000;
                money_distance += (int_km * fareEvent.dongiaMoc4);
                int total_100m = (int)Math.ceil(1000/fareEvent.buocNhayMoc4);
                double sub2 = Math.ceil((sub-(int_km*1000))/fareEvent.buocNhayMoc4);
                if(sub2 < total_100m) {
                    money_distance+= (sub2 * fareEvent.giaBuocNhayMoc4);
                }else{
                    money_distance+= fareEvent.dongiaMoc4;
                }
                unit_price = fareEvent.dongiaMoc4;
            }
        }
        /** Cost when wait time*/
        money_waiting = calculatorMoneyFromWaitingTime(time, fareEvent);
        // Waiting money is added in every branch, including the flat opening-distance case.
        money_total =  (money_distance + money_waiting);
        // money_distance is not returned on its own; it equals the total minus the waiting money.
        return new CalMoneyTaxi(money_waiting, unit_price, money_total);
    }

    /**
     * Free waiting time is subtracted and then whole steps are charged; integer division drops a
     * partial step. Example: time 400, thoiGianChoMienPhi 180, buocNhayThoiGianCho 60,
     * giaBuocNhayThoiGianCho 2000: 220/60 = 3 steps, 6000. A step of zero or less disables the
     * charge and avoids dividing by zero.
     */
    public static double calculatorMoneyFromWaitingTime(int time, UpdateFareEvent fare_update){
        double cost_waiting = 0;
        if(fare_update.buocNhayThoiGianCho > 0 && time > fare_update.thoiGianChoMienPhi){
            int timer_charge = time - fare_update.thoiGianChoMienPhi;
            int wating_total = timer_charge/fare_update.buocNhayThoiGianCho;
            cost_waiting += wating_total * fare_update.giaBuocNhayThoiGianCho;
        }

        return cost_waiting;
    }

    public static boolean canDrawOverlays(Context context) {
        // Only API levels above M take this shortcut; on M itself, and when Settings reports
        // false, the AppOps check below decides.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (manager != null) {
                try {
                    // Compares the overlay app-op for the calling uid and this package; an
                    // exception here falls through to the final return.
                    return manager.checkOp("android:system_alert_window", Binder.getCallingUid(),
                            context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
                } catch (Exception ignore) {
                }
            }
        }
        // Reached below M, when AppOpsManager is unavailable, or when the check threw.
        return true;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     * NEW_TASK lets a non-Activity context start it. The toast appears when the device lacks
     * telephony or starting the dialer throws.
     */
    public static void callPhone(Context context, String phone) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            try {
                String uri = "tel:" + phone;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception e) {

            }
        }
        Toast.makeText(context, R.string.device_not_support_call, Toast.LENGTH_SHORT).show();
    }

    /**
     * start is dereferenced in both branches, so it must be non-null. With a target, it builds a
     * driving directions URL that asks to start navigation; without one, it opens a map centred on
     * start. Failures are only printed.
     */
    public static void gotoGoogleMaps(Context context, LatLng start, LatLng target) {
        try {
            String uri = null;
            if (target != null) {
                uri = "https://www.google.com/maps/dir/?api=1"
                        + "&origin=" + start.latitude + "," + start.longitude
                        + "&destination=" + target.latitude + "," + target.longitude
                        + "&travelmode=driving&dir_action=navigate";
            } else {
                uri = "https://maps.google.com/maps?center=" + start.latitude + "," + start.longitude;
            }
            Intent locationIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(uri));
            context.startActivity(locationIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap resizeBitmap(Bitmap bm, int newWidth) {
        //param bm is bitmap.
        //param newWidth ist the wanted width.
        int width = bm.getWidth();
        int height = bm.getHeight();
        // One factor is used for both axes, so the aspect ratio is kept; e.g. 1000x600 with
        // newWidth 500 gives 0.5 and a 500x300 result.
        float scaleWidth = ((float) newWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // The input bitmap is recycled unless it is the one returned, so callers must not use bm after this call.
        if (resizedBitmap != bm) {
            bm.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Does nothing unless the shared socket is connected. It sends the maBanTin read from the
     * cached fare-update JSON, or -1 when that is missing or unparsable, with status "3" and the
     * given result. The cache is cleared only when the ack carries error "0"; a missing error
     * counts as "1", so the cache is kept. Any exception while building or emitting also clears
     * the cache.
     */
    public static void sendUpdateMoneyTaxiFareSuccess(String result, DataManager dataManager) {
        try {
            if (SocketManager.getInstance().isConnected()) {
                JSONObject data = new JSONObject();
                int mabantin = -1;
                try {
                    JSONObject jData = new JSONObject(dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox());
                    mabantin = StringUtils.optInt(jData, "mabantin", -1);
                } catch (Exception e) {

                }
                data.put("maBanTin", mabantin);
                data.put("status", "3");
                data.put("response", result);

                SocketManager.getInstance().getSocket().emit("successFare", data, (Ack) args -> {
                    JSONObject jsonData = (JSONObject) args[0];
                    if (jsonData == null) return;
                    try {
                        String errCode = jsonData.has("error") ? jsonData.getString("error") : "1";
                        if (errCode.equals("0")) {
                            dataManager.getCacheDataModel().setDataUpdateTaxiFareToBox("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            dataManager.getCacheDataModel().setDataUpdateTaxiFareToBox("");
        }
    }

    /**
     * Adds the first n bytes with byte wraparound, so the result is the sum modulo 256, e.g. 0x80
     * + 0x90 gives 0x10; n must not exceed data.length.
     */
    public static byte checkSum(byte[] data, int n) {
        byte sum = 0;
        for (int i = 0; i < n; i++) {
            sum += data[i];
        }
        return (byte) (sum & 0xff);
    }

    /**
     * Reads the byte as unsigned, so (byte) -1 gives 255.
     */
    public static int byte1ToInt(byte b) {
        return (b & 0xff);
    }

    /**
     * Big-endian unsigned 16-bit value with bArray[0] as the high byte, e.g. {0x01, 0x02} gives
     * 258.
     */
    public static int byte2ArrayToInt(byte[] bArray) {
        return (bArray[1] & 0xff)
                | ((bArray[0] & 0xff) << 8);
    }

    /**
     * Big-endian 32-bit value; a set high bit in bArray[0] makes the result negative, e.g. {0xFF,
     * 0, 0, 0} gives -16777216.
     */
    public static int byteArrayToInt(byte[] bArray) {
        return (bArray[3] & 0xff)
                | ((bArray[2] & 0xff) << 8)
                | ((bArray[1] & 0xff) << 16)
                | ((bArray[0] & 0xff) << 24);
    }

    public static String getFormatCurrency(double value) {
        // US grouping with commas and the number format's default of at most three fraction
        // digits, e.g. 12500.5 becomes "12,500.5" followed by a space and the currency string from
        // resources.
        return NumberFormat.getNumberInstance(Locale.US).format(value)+ " " + MainApp.getInstance().getBaseContext().getString(R.string.currency);
    }

    public static String getFormatNumber(double value) {
        return NumberFormat.getNumberInstance(Locale.US).format(value);
    }

    /**
     * Items must match exactly, with no trimming, so "1, 2" contains " 2" but not "2". A null list
     * or null module throws inside the try and yields false.
     */
    public static boolean isContainsModuleList(String module_list, String module) {
        try {
            String s[] = module_list.split(",");
            for (String item : s) {
                if (module.equals(item)) return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Right-pads with spaces until max_size, then cuts to max_size, e.g. ("AB", 4) gives "AB  "
     * and ("ABCDE", 4) gives "ABCD"; each padding space costs one recursive call.
     */
    public static String convertBluetoothName(String name, int max_size){
        if (name.length() < max_size) {
            name += " ";
            return convertBluetoothName(name, max_size);
        }else{
            return name.substring(0, max_size);
        }
    }

    /**
     * Left-pads with zeros to six characters or keeps the first six, e.g. "123" gives "000123" and
     * "1234567" gives "123456".
     */
    public static String convertTaxiCode6Len(String code){
        if (code.length() < 6) {
            code = "0" + code;
            return convertTaxiCode6Len(code);
        }else{
            return code.substring(0, 6);
        }
    }

    /**
     * Left-pads with spaces to ten characters or keeps the first ten.
     */
    public static String convertTaxiSerial10Len(String code){
        if (code.length() < 10) {
            code = " " + code;
            return convertTaxiSerial10Len(code);
        }else{
            return code.substring(0, 10);
        }
    }

    /**
     * Takes seconds since the epoch and returns milliseconds since the epoch, e.g. 1 gives 1000.
     */
    public static long convertTimeUnixToLocal(long unix_time) {
        Instant instant_now = Instant.ofEpochSecond(unix_time);
        instant_now.atZone(ZoneId.systemDefault()).toLocalDate();
        java.util.Date from = Date.from(instant_now);
        return from.getTime();
    }

    public static String convertObjectToString(Object obj) {
        // A new Gson with default settings each call, so null fields are left out of the JSON.
        return new Gson().toJson(obj);
    }

    /**
     * The value comes from whichever bool resource variant matches the device configuration.
     */
    public static boolean isTabletDevice(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static void startScanBluetoothActivity(Activity activity, int request_code) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        // The chosen device comes back through the activity's onActivityResult with request_code.
        activity.startActivityForResult(intent, request_code);
    }

    /**
     * Runs a blocking HTTP POST with execute(), so it must not be called on the main thread. When
     * isMlTaxi is true, one extra form field is added. A 200 reply yields the first element's
     * formatted_address, or "N/A." when that field is missing. Any other status yields null. An
     * exception, including an empty array or a network failure, is logged and yields "N/A...".
     */
    private static String getAddressWithLocationURL(double lat, double lng, boolean isMlTaxi){
        String url = MainApp.getInstance().getString(R.string.URL_CACHEMAP_API) + "geocode?latlng="+lat+","+lng+"&language=" + "vi";
        try {
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder bodyBuilder = isMlTaxi ? new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type_source", "2")
                    .addFormDataPart("from_source", MainApp.getInstance().getApplicationContext().getPackageName())
                    .addFormDataPart("khachvay", "1") : new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type_source", "2")
                    .addFormDataPart("from_source", MainApp.getInstance().getApplicationContext().getPackageName());

            MultipartBody body = bodyBuilder.build();
            Request request = new Request.Builder().url(url).post(body).build();
            Response response = client.newCall(request).execute();
            String json = response.body().string();
            if (response.code() == 200) {
                JSONArray jArList = new JSONArray(json);
                return StringUtils.optString(jArList.getJSONObject(0), "formatted_address", "N/A.");
            }
            return null;
        } catch (Exception e) {
            AppLogger.e("GetAddress", e.toString());
        }
        return "N/A...";
    }
    
    /**
     * Blocking: both Geocoder and the HTTP fallback wait on the network. With several address
     * lines, they are joined with ", ", including a trailing one. With at most one line, the text
     * is built from feature name, thoroughfare, sub-admin area and admin area instead. No result
     * or a geocoder exception falls back to getAddressWithLocationURL, with a fixed message when
     * that gives an empty result.
     */
    public static String GetAddress(double lat, double lng, boolean isMlTaxi ,Context context){
        String myAddress = "";
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                Address fetchedAddress = addresses.get(0);
                if (fetchedAddress.getMaxAddressLineIndex() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i <= fetchedAddress.getMaxAddressLineIndex(); i++) {
                        stringBuilder.append(fetchedAddress.getAddressLine(i));
                        stringBuilder.append(", ");
                    }
                    myAddress = stringBuilder.toString();
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!StringUtils.isEmpty(fetchedAddress.getFeatureName())) {
                        stringBuilder.append(fetchedAddress.getFeatureName()).append(" ");
                    }
                    if (!StringUtils.isEmpty(fetchedAddress.getThoroughfare())) {
                        stringBuilder.append(fetchedAddress.getThoroughfare()).append(", ");
                    }
                    if (!StringUtils.isEmpty(fetchedAddress.getSubAdminArea())) {
                        stringBuilder.append(fetchedAddress.getSubAdminArea()).append(", ");
                    }
                    if (!StringUtils.isEmpty(fetchedAddress.getAdminArea())) {
                        stringBuilder.append(fetchedAddress.getAdminArea());
                    }
                    myAddress = stringBuilder.toString();
                }
            } else {
                myAddress = getAddressWithLocationURL(lat, lng, isMlTaxi);
                if(StringUtils.isEmpty(myAddress)) myAddress = "No Address returned!";
            }
        } catch (Exception e) {
            myAddress = getAddressWithLocationURL(lat, lng, isMlTaxi);
            if(StringUtils.isEmpty(myAddress)) myAddress = "Can't get Address!";
        }
        return myAddress;
    }

    /**
     * Writes into the caller's object in place, with service_id 1 and app_type 2 fixed and the
     * rest from the cache; if a put throws, the keys after it are not written.
     */
    public static void buildSocketParams(JSONObject data, CacheDataModel cacheDataModel) {
        try{
            data.put("company_id", cacheDataModel.getCompanyId());
            data.put("phone", cacheDataModel.getDriverPhone());
            data.put("service_id", 1);
            data.put("app_type", 2);
            data.put("language", cacheDataModel.getLanguage());
            data.put("version_id", cacheDataModel.getVersion());
            data.put("android_id", cacheDataModel.getAppId());
            data.put("driver_id", cacheDataModel.getDriverId());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The is_smart_pos resource picks the store. On a POS build, the market intent is started only
     * when some activity resolves it, otherwise a toast is shown. Elsewhere it tries the market:
     * URI and falls back to the web store page; that second start is not guarded.
     */
    public static void gotoMarket(Context context) {
        String appPackageName = context.getPackageName();
        boolean is_smart_pos = context.getResources().getBoolean(R.bool.is_smart_pos);
        if (is_smart_pos) {
            String url = String.format("market://woyou.market/appDetail?packageName=%s", appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory("android.intent.category.DEFAULT");
            PackageManager packageManager = context.getPackageManager();
            boolean isIntentSafe = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
            if (isIntentSafe) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "Máy POS đã tự động cập nhật hoặc vào ứng dụng App Store để cập nhật.", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    /**
     * Uses the NameNotFoundException from getPackageInfo as the not-installed signal.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same market-then-web fallback as gotoMarket, for any package name.
     */
    public static void gotoMarketWithPackage(Context context, String PACKAGE_NAME) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
        }
    }

    /**
     * Only builds the intent; the caller starts it.
     */
    public static Intent getIntentWallet(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }

    /**
     * From Android O on, a service started with startForegroundService must call startForeground
     * within a few seconds or the system stops the app.
     */
    public static void startServiceLocation(Context context, Intent serviceIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            startService(context, serviceIntent);
        }
    }

    /**
     * POS builds always open the in-app WebviewActivity. Other builds try a Custom Tab with slide
     * animations and fall back to the WebviewActivity when launching throws. sub_path is placed
     * into the URL as given.
     */
    public static void openTrainingDriver(Context context, String sub_path) {
        boolean is_smart_pos = context.getResources().getBoolean(R.bool.is_smart_pos);
        if (is_smart_pos) {
            context.startActivity(WebviewActivity.newIntent(context, "https://training.example/allcourses-" + sub_path + "-ml", "Đào tạo", null));
        } else {
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(context, Uri.parse("https://training.example/allcourses-" + sub_path + "-ml"));
            } catch (Exception e) {
                context.startActivity(WebviewActivity.newIntent(context, "https://training.example/allcourses-" + sub_path + "-ml", "Đào tạo", null));
            }
        }
    }

    public static boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android O, getRunningServices returns only the caller's own services, so matches
        // from other apps are not seen there.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            String soft = getSoftwareVersion(service.service, context);
            if (StringUtils.containsString(soft, "ml.online.driver", false))
                return true;
        }
        return false;
    }

    /**
     * Returns the ApplicationInfo string of the service's package, which includes its package
     * name, or "" when the package is not found.
     */
    private static String getSoftwareVersion(ComponentName componentname, Context context) {
        String s = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(componentname.getPackageName(), 0);
            s = pi.applicationInfo.toString();
        } catch (PackageManager.NameNotFoundException namenotfoundexception) {

        }
        return s;
    }

    /**
     * icon must be a LayerDrawable with an ic_badge layer, or the cast throws. mutate() keeps the
     * change from reaching other views sharing the same drawable state. A count of zero or less
     * puts a transparent drawable in the layer, so the next call finds no BadgeDrawable and
     * creates a new one.
     */
    public static void setBadgeCount(Context context, Drawable icon, int count) {
        LayerDrawable item = (LayerDrawable) icon;

        // Reuse drawable if possible
        Drawable reuse = item.findDrawableByLayerId(R.id.ic_badge);
        BadgeDrawable badge = null;
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        }
        if (badge == null) {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);

        icon.mutate();
        if (count <= 0) {
            item.setDrawableByLayerId(R.id.ic_badge, ContextCompat.getDrawable(context, R.color.transparent));
        } else {
            item.setDrawableByLayerId(R.id.ic_badge, badge);
        }
    }

    /**
     * Same steps as setBadgeCount; changing one does not change the other.
     */
    public static void setBadgeView(Context context, Drawable icon, int count) {
        LayerDrawable item = (LayerDrawable) icon;

        // Reuse drawable if possible
        Drawable reuse = item.findDrawableByLayerId(R.id.ic_badge);
        BadgeDrawable badge = null;
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        }
        if (badge == null) {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);

        icon.mutate();
        if (count <= 0) {
            item.setDrawableByLayerId(R.id.ic_badge, ContextCompat.getDrawable(context, R.color.transparent));
        } else {
            item.setDrawableByLayerId(R.id.ic_badge, badge);
        }
    }

    /**
     * show() comes before setContentView because the dialog sets up its own content when first
     * shown, which would replace a layout set earlier. The transparent window background lets the
     * custom layout define the look. The dialog cannot be cancelled by the user, so the caller
     * must dismiss it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.ThemeProgress);
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressDialog.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @SuppressLint("NonConstantResourceId")
    @RawRes
    public static int getRawId(int alarmAudioIndex) {
        // Known ids are returned unchanged, and any other value, including 0, falls back to
        // beep_connected. The switch needs R.raw ids to be compile-time constants, and the
        // annotation silences the lint warning about that.
        switch (alarmAudioIndex) {
            case R.raw.baroque:
                return R.raw.baroque;
            case R.raw.baila:
                return R.raw.baila;
            case R.raw.bouncey:
                return R.raw.bouncey;
            case R.raw.summer_shower:
                return R.raw.summer_shower;
            case R.raw.officers:
                return R.raw.officers;
            case R.raw.toi_yeu_mai_linh:
                return R.raw.toi_yeu_mai_linh;
            case R.raw.mai_linh_taxi:
                return R.raw.mai_linh_taxi;
            case R.raw.safety_net:
                return R.raw.safety_net;
            case R.raw.alarm:
                return R.raw.alarm;
            default:
                return R.raw.beep_connected;
        }
    }

    /**
     * Returns null for every type other than 1 and 8.
     */
    public static String getSmartBoxName(int smart_type) {
        String smartName = null;
        switch (smart_type) {
            case 1:
                smartName = "Box 4.0";
                break;
            case 8:
                smartName = "Box TOT";
                break;
        }
        return smartName;
    }

    public static String normalizePhoneNumber(String phone) {
        try {
            // Keeps only digits and '+', then splits off the last six digits as two groups of
            // three, e.g. "090-123 4567" becomes "0901234567" and then "0901 234 567"; six
            // characters or fewer are returned without spaces. A null phone throws inside the try
            // and null is returned.
            String contact = phone.replaceAll("[^+0-9]", "");
            return contact.length() > 6 ? contact.substring(0, contact.length() - 6) + " " + contact.substring(contact.length() - 6, contact.length() - 3) + " " + contact.substring(contact.length() - 3) : contact;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }

    public static int dpToPx(int dp, Context context) {
        // Scales by the physical horizontal dpi over 160 and rounds, e.g. xdpi 320 turns 10dp into
        // 20 pixels.
        float px = dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    public static void setNeverSleepPolicy(Context context) {
        try {
            ContentResolver cResolver = context.getContentResolver();
            // A missing setting reads as NEVER, so nothing is written; writing system settings can
            // throw, and that is only printed.
            int val = Settings.System.getInt(context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
            if (val != Settings.System.WIFI_SLEEP_POLICY_NEVER) {
                Settings.System.putInt(cResolver, Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always uses QRCodeWriter whatever format is passed, and that writer rejects any format other
     * than QR_CODE. It uses UTF-8 and a one-module margin, and fills an RGB_565 bitmap pixel by
     * pixel, black for set modules and white otherwise; a null str returns null.
     */
    public static Bitmap encodeAsBitmap(String str, BarcodeFormat format, int size) throws WriterException {
        if (str == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        com.google.zxing.Writer writer = new QRCodeWriter();
        BitMatrix result = writer.encode(str, format, size, size, hints);
        int height = result.getHeight();
        int width = result.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    public static Bitmap encodeAsBitmap(String str, BarcodeFormat format, int size, Bitmap overlay) throws WriterException {
        Bitmap bitmap = null;
        bitmap = encodeAsBitmap(str, format, size);
        // str must be non-null here, since the inner call would return null and its config is
        // read.
        Bitmap bmOverlay = Bitmap.createBitmap(size, size, bitmap.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        canvas.drawBitmap(bitmap, new Matrix(), null);
        // The overlay is scaled to a fifth of the canvas and centred, e.g. size 500 gives a
        // 100x100 image drawn at (200, 200).
        Bitmap email = Bitmap.createScaledBitmap(overlay, canvasWidth / 5, canvasHeight / 5, true);
        canvas.drawBitmap(email, (canvasWidth - email.getWidth()) / 2, (canvasHeight - email.getHeight()) / 2, null);
        return bmOverlay;
    }

    public static void setRotation(Marker mMarker, float rotation) {
        mMarker.setRotation(rotation);
    }

    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "ML_JPEG_" + timeStamp + "_";
        // App-specific external directory, which needs no storage permission; if it is null,
        // createTempFile uses the default temp directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public static void crossfadeView(final View layoutActive, final View layoutInactive, int duration) {
        if (layoutActive != null) {
            // Starting at alpha 0 before making the view visible avoids a one-frame flash at full
            // opacity.
            layoutActive.setAlpha(0f);
            layoutActive.setVisibility(View.VISIBLE);
            layoutActive.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .setListener(null);
        }
        if (layoutInactive != null) {
            layoutInactive.animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // GONE only after the fade ends, so the view stops taking layout space
                            // and touches once it is fully transparent.
                            layoutInactive.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
