/*
 * Parses a voucher response. The outer VoucherParser carries the error code, message, response
 * code and source, and its data field holds one nested Voucher. A Voucher comes in one of two
 * shapes, and isFromMaiLinh() (true when StringUtils.isEmpty reports voucherId empty) chooses
 * which fields getAmount, getSerinumber, equals and hashCode read. When it holds they read amount,
 * serinumber or refno; otherwise they read voucherMoney and voucherSerial. Both classes implement
 * Serializable, so Java serialization can write their instances.
 */
package vn.vallatec.taxi.driver.data.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import vn.vallatec.taxi.driver.utils.StringUtils;

public class VoucherParser implements Serializable {
    /**
     * Starts at -1, so a response without "error" reads -1 rather than 0. The implicit no-arg
     * constructor that Gson uses runs this initializer.
     */
    @SerializedName("error")
    private int error = -1;

    @SerializedName(value = "message")
    private String message;

    /**
     * Null when the response has no "data" object, so callers of getData must check it before use.
     */
    @SerializedName(value = "data")
    private Voucher data;

    /**
     * This field and Voucher.respcode both map the key "respcode", one at each nesting level, and
     * are filled independently; the "source" key is split the same way.
     */
    @SerializedName(value = "respcode")
    private String respcode;

    @SerializedName(value = "source")
    private String sourceType;

    public Voucher getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getRespcode() {
        return respcode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setData(Voucher data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * A static nested class, so serializing a Voucher neither needs nor captures a VoucherParser
     * instance.
     */
    public static class Voucher implements Serializable {
        @SerializedName("voucher_money")
        private double voucherMoney;

        @Expose
        @SerializedName(value = "amount")
        private double amount;

        @SerializedName(value = "source")
        private String sourceType;

        @SerializedName(value = "voucher_token")
        private String voucherToken;

        @Expose
        private String qrdata;

        @Expose
        @SerializedName(value = "serinumber")
        private String serinumber;

        @Expose
        @SerializedName(value = "refno")
        private String refno;

        /**
         * 10 remains when "trxnmaxtimeout" is absent.
         */
        @Expose
        @SerializedName(value = "trxnmaxtimeout")
        private int timeout = 10;

        @Expose
        @SerializedName(value = "respcode")
        private String respcode;

        @SerializedName(value = "voucher_id")
        private String voucherId;

        /**
         * The empty default makes getSerinumber return "" rather than null when voucherId is set
         * but "voucher_number" is absent.
         */
        @SerializedName(value = "voucher_number")
        private String voucherSerial = "";

        /**
         * Gson uses this no-arg constructor, so the initializers of timeout and voucherSerial run.
         * With only the three-argument constructor, Gson would allocate the object without running
         * them, leaving 0 and null.
         */
        public Voucher() {
        }

        /**
         * Sets only the fields that equals, getAmount and getSerinumber use when isFromMaiLinh()
         * holds. voucherId stays null and voucherSerial stays "".
         */
        public Voucher(String serinumber, String refno, double amount) {
            this.serinumber = serinumber;
            this.refno = refno;
            this.amount = amount;
        }

        /**
         * The comparison key is chosen by the argument's isFromMaiLinh(), not this object's. A
         * null refno or voucherSerial returns false unless an object is compared with itself.
         * Amounts are compared exactly with ==.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Voucher) {
                Voucher voucher = (Voucher) obj;
                // Example: if obj has an empty voucherId, refno "R1" and amount 50.0, this object
                // equals it when its own refno is "R1" and its amount is 50.0, whatever its own
                // voucherId is.
                if (voucher.isFromMaiLinh()) {
                    return refno != null &&
                            refno.equals(voucher.refno) &&
                            amount == voucher.amount;
                }

                // Example: serial "S9" with voucherMoney 20000.0 on both sides matches even when
                // their refno values differ.
                return voucherSerial != null &&
                        voucherSerial.equals(voucher.voucherSerial) &&
                        voucherMoney == voucher.voucherMoney;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The key pair is chosen by this object's own isFromMaiLinh(). Objects.hash accepts a
            // null refno or voucherSerial and hashes it as 0.
            if (isFromMaiLinh()) {
                return Objects.hash(refno, amount);
            }
            return Objects.hash(voucherSerial, voucherMoney);
        }

        public double getAmount() {
            // Example: voucherId "V1", voucherMoney 30000.0 and amount 0.0 return 30000.0; with an
            // empty voucherId the same object returns 0.0.
            if (isFromMaiLinh()) {
                return amount;
            }
            return voucherMoney;
        }

        public String getQrdata() {
            return qrdata;
        }

        public String getRefno() {
            return refno;
        }

        public String getRespcode() {
            return respcode;
        }

        public String getSerinumber() {
            // Uses the same branch as getAmount: serinumber when voucherId is empty, otherwise
            // voucherSerial.
            if (isFromMaiLinh()) {
                return serinumber;
            }
            return voucherSerial;
        }

        public String getSourceType() {
            return sourceType;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getVoucherId() {
            return voucherId;
        }

        /**
         * Returns the raw field, without the branch that getAmount applies.
         */
        public double getVoucherMoney() {
            return voucherMoney;
        }

        public String getVoucherSerial() {
            return voucherSerial;
        }

        public String getVoucherToken() {
            return voucherToken;
        }

        /**
         * The whole two-shape split rests on this test. Calling setVoucherId switches which fields
         * getAmount, getSerinumber, equals and hashCode use, so a Voucher held in a hash-based
         * collection changes its hash.
         */
        public boolean isFromMaiLinh() {
            return StringUtils.isEmpty(voucherId);
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setQrdata(String qrdata) {
            this.qrdata = qrdata;
        }

        public void setRefno(String refno) {
            this.refno = refno;
        }

        public void setRespcode(String respcode) {
            this.respcode = respcode;
        }

        public void setSerinumber(String serinumber) {
            this.serinumber = serinumber;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }

        public void setVoucherMoney(double voucherMoney) {
            this.voucherMoney = voucherMoney;
        }

        public void setVoucherSerial(String voucherSerial) {
            this.voucherSerial = voucherSerial;
        }

        public void setVoucherToken(String voucherToken) {
            this.voucherToken = voucherToken;
        }
    }
}
