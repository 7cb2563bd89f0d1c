/*
 * Read-only Gson mapping: each field takes the JSON key in its annotation, and the getters return
 * it unchanged, so any formatting for display falls to the caller. Absent keys leave strings null
 * and the two doubles at 0.0, so an object from the terms call returns null or zero from every
 * getter but getTermsOfEcontract.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Electronic transport contract of a trip: the carrier, the customer, the driver and vehicle and
 * the trip itself. Times are server date-time text; requestDistance is in km. The terms call
 * fills termsOfEcontract (HTML) only.
 */
public class EContract extends BaseModel {
    /**
     * Kept as the server's text, with no parsing or time-zone handling here; the same holds for
     * the pickup and drop-off times.
     */
    @SerializedName("contract_time")
    private String contractTime;
    @SerializedName("contact_number")
    private String contactNumber;
    /**
     * The transportation fields describe the carrier side and the client fields the customer side.
     * Each is a separate key, and no link between them is checked.
     */
    @SerializedName("transportation_name")
    private String transportationName;
    @SerializedName("transportation_address")
    private String transportationAddress;
    @SerializedName("transportation_contact")
    private String transportationContact;
    @SerializedName("transportation_representative")
    private String transportationRepresentative;
    @SerializedName("transportation_tax_code")
    private String transportationTaxCode;
    @SerializedName("client_name")
    private String clientName;
    @SerializedName("client_phone")
    private String clientPhone;
    @SerializedName("client_address")
    private String clientAddress;
    @SerializedName("client_tax_code")
    private String clientTaxCode;
    /**
     * Only the annotation fixes the JSON key, so the underscore field name and its getDriver_name
     * getter do not change what is parsed.
     */
    @SerializedName("driver_name")
    private String driver_name;
    @SerializedName("driver_phone")
    private String driverPhone;
    @SerializedName("taxi_serial")
    private String taxiSerial;
    /**
     * Text rather than a number, like numberOfPassenger, so a caller must parse it before any
     * arithmetic.
     */
    @SerializedName("taxi_capacity")
    private String taxiCapacity;
    @SerializedName("request_pickup_time")
    private String requestPickupTime;
    @SerializedName("request_dropoff_time")
    private String requestDropoffTime;
    @SerializedName("request_address_start")
    private String requestAddressStart;
    @SerializedName("request_address_end")
    private String requestAddressEnd;
    /**
     * An absent key reads as 0.0 km, the same as a zero-length trip.
     */
    @SerializedName("request_distance")
    private double requestDistance;
    @SerializedName("number_of_passenger")
    private String numberOfPassenger;
    /**
     * A double, so an absent fare reads as 0.0; the class does not format or round it.
     */
    @SerializedName("fare")
    private double fare;
    @SerializedName("payment_method_name")
    private String paymentMethodName;
    /**
     * Held as raw HTML text; nothing here escapes or strips the markup before a caller shows it.
     */
    @SerializedName("terms_of_econtract")
    private String termsOfEcontract;

    public String getContractTime() {
        return contractTime;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getTransportationName() {
        return transportationName;
    }

    public String getTransportationAddress() {
        return transportationAddress;
    }

    public String getTransportationContact() {
        return transportationContact;
    }

    public String getTransportationRepresentative() {
        return transportationRepresentative;
    }

    public String getTransportationTaxCode() {
        return transportationTaxCode;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getClientTaxCode() {
        return clientTaxCode;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public String getTaxiCapacity() {
        return taxiCapacity;
    }

    public String getRequestPickupTime() {
        return requestPickupTime;
    }

    public String getRequestDropoffTime() {
        return requestDropoffTime;
    }

    public String getRequestAddressStart() {
        return requestAddressStart;
    }

    public String getRequestAddressEnd() {
        return requestAddressEnd;
    }

    public double getRequestDistance() {
        return requestDistance;
    }

    public String getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public double getFare() {
        return fare;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public String getTermsOfEcontract() {
        return termsOfEcontract;
    }
}
