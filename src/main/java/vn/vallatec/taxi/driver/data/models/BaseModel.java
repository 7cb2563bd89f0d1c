package vn.vallatec.taxi.driver.data.models;

import java.io.Serializable;

/**
 * Common supertype of the API models. Serializable so models can travel in Intent extras and
 * fragment arguments.
 */
public class BaseModel implements Serializable {

    public BaseModel() {
    }
}
