/*
 * Sorts taxi requests by descending id: for ids 3 and 7, compare returns 4, so 7 comes first.
 */
package vn.vallatec.taxi.driver.utils;

import java.util.Comparator;

import vn.vallatec.taxi.driver.data.models.TaxiRequest;

public class RequestListComparator implements Comparator<TaxiRequest> {
    @Override
    public int compare(TaxiRequest o1, TaxiRequest o2) {
        return o2.id - o1.id;
    }
}
