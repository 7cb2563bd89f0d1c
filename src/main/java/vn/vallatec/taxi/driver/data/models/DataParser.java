/*
 * Generic envelope for a server response: Gson fills the error code, message, result and a payload
 * of type T, and callers test it with isNotError and isDataNotEmpty.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataParser<T> implements Serializable {
    @SerializedName("data")
    private T data;
    @SerializedName("error")
    private int error = -1;
    @SerializedName("message")
    private String message = "";
    @SerializedName("result")
    private int result = -1;

    public T getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public boolean isDataNotEmpty() {
        // Null gives false; an ArrayList counts as non-empty only with at least one element; any
        // other non-null payload, even an empty string, gives true.
        if (data != null) {
            if (data instanceof ArrayList) {
                return ((ArrayList<?>) data).size() > 0;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public boolean isNotError() {
        return error == 0;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
