package vn.weldalia.entities;

import vn.weldalia.core.BaseEntity;

/**
 * Request to link the user's ZaloPay wallet, executed by LinkZaloPayHelper.
 */
public class LinkZaloPayModel extends BaseEntity<LinkZaloPayModel> {
    /** Link request id created by the merchant server. */
    public String requestId;

    public LinkZaloPayModel(int appId, String requestId) {
        super(appId);
        this.requestId = requestId;
    }
}
