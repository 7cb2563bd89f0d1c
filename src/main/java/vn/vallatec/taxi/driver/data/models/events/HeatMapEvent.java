package vn.vallatec.taxi.driver.data.models.events;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Demand points for the home heat map, filled from the socket payload.
 */
public class HeatMapEvent {
    public ArrayList<LatLng> heatData;
}
