package vn.vallatec.taxi.driver.data.models.trip;

import java.io.Serializable;

/**
 * Common supertype of the accept, serving and complete trip models, which are passed between the
 * trip screens as Serializable Intent extras.
 */
public class BaseTripModel implements Serializable {

    public BaseTripModel() {
    }
}
