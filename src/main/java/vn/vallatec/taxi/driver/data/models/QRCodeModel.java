package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Payment QR code. qr is the code content, or an image address when qrType is "url"; expiredAt is
 * the server's expiry time. For a card payment only traceId, the id to poll, is sent.
 */
public class QRCodeModel extends BaseModel {
    @SerializedName("qr")
    private String qr;
    @SerializedName("qr_type")
    private String qrType;
    @SerializedName("expired_at")
    private String expiredAt;
    @SerializedName("trace_id")
    private String traceId;

    public String getQr() {
        return qr;
    }

    public String getQrType() {
        return qrType;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getTraceId() {
        return traceId;
    }
}
