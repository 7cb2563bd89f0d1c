package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Top-up order created with a payment provider: the payment page address, or for the QR flow the
 * order id, the merchant and the QR content; for ZaloPay also the app id and the transaction
 * token that the ZaloPay app pays.
 */
public class TopUpDepositModel extends BaseModel {
    @SerializedName("url")
    private String url;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("merchant_code")
    private String merchantCode;
    @SerializedName("merchant_name")
    private String merchantName;
    @SerializedName("qrcode")
    private String qrcode;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("zp_trans_token")
    private String zpTransToken;

    public String getUrl() {
        return url;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getAppId() {
        return appId;
    }

    public String getZpTransToken() {
        return zpTransToken;
    }
}
