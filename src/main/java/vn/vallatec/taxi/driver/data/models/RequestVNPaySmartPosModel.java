package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sale request handed to the smart POS app as Gson JSON in the "data" extra. Keys follow the MCC
 * variant (RequestVNPaySmartPosMCCModel): the bill number is the prefix followed by the trip id.
 */
public class RequestVNPaySmartPosModel implements Serializable {
    @SerializedName("bill_number")
    private String billNumber;
    @SerializedName("amount")
    private int amount;
    @SerializedName("trip_id")
    private String tripId;
    @SerializedName("reference_id")
    private String referenceId;
    @SerializedName("additional_data")
    private AdditionalDataSP additionalData;

    public RequestVNPaySmartPosModel(String tripCodePrefix, int amount, String tripId, String referenceId,
                                     AdditionalDataSP additionalData) {
        this.billNumber = tripCodePrefix + tripId;
        this.amount = amount;
        this.tripId = tripId;
        this.referenceId = referenceId;
        this.additionalData = additionalData;
    }

    /**
     * Trip details printed on the POS receipt.
     */
    public static class AdditionalDataSP implements Serializable {
        @SerializedName("agency_name")
        private String agencyName;
        @SerializedName("agency_add")
        private String agencyAdd;
        @SerializedName("trip_id")
        private String tripId;
        @SerializedName("src_address")
        private String srcAddress;
        @SerializedName("dst_address")
        private String dstAddress;
        @SerializedName("trip_distance")
        private String tripDistance;

        public AdditionalDataSP(String agencyName, String agencyAdd, String tripId, String srcAddress,
                                String dstAddress, String tripDistance) {
            this.agencyName = agencyName;
            this.agencyAdd = agencyAdd;
            this.tripId = tripId;
            this.srcAddress = srcAddress;
            this.dstAddress = dstAddress;
            this.tripDistance = tripDistance;
        }
    }
}
