/*
 * Plain Serializable record of one ride request with public mutable fields; identity rests on id
 * alone, because equals and hashCode both use only that number.
 */
package vn.vallatec.taxi.driver.data.models;

import java.io.Serializable;

public class TaxiRequest implements Serializable {
    public int id = 0;
    public int interval;
    public double lat;
    public double lng;
    public int status = 0;
    public String address_end;
    public String money = "";
    public String avatar;
    public String clientphone;
    public String clientname;
    public String content;
    public long request_sent;
    public String message;
    public String way;
    public String paymentMethodName;
    public String serviceTypeName;
    public String distance;
    public String km;
    public boolean isMessageFromServer = false;

    public TaxiRequest() {
    }


    public TaxiRequest(int id) {
        this.id = id;
    }

    public TaxiRequest(int id, String clientname, String clientphone, String content, double lat, double lng, String distance) {
        this.id = id;
        this.content = content;
        this.clientname = clientname;
        this.clientphone = clientphone;
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof TaxiRequest) {
            TaxiRequest taxiRequest = (TaxiRequest) o;
            // Comparing the ids as strings gives the same outcome as comparing the ints. All other
            // fields are ignored, so two requests built with the no-argument constructor are equal
            // because both ids are 0.
            return (taxiRequest.id + "").equals(this.id + "");
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
