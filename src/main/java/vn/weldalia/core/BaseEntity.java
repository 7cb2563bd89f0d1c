package vn.weldalia.core;

/**
 * Common base of the request models that feature helpers execute. T is the concrete model type.
 */
public abstract class BaseEntity<T> {
    /** Merchant app id registered with ZaloPay. */
    public int mAppId;

    protected BaseEntity(int appId) {
        this.mAppId = appId;
    }
}
