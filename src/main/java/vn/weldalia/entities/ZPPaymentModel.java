package vn.weldalia.entities;

import vn.weldalia.core.BaseEntity;

/**
 * Order to pay in ZaloPay, executed by PaymentHelper.
 */
public class ZPPaymentModel extends BaseEntity<ZPPaymentModel> {
    /** Transaction token of the order created by the merchant server. */
    public String zpTransToken;

    public ZPPaymentModel(int appId, String zpTransToken) {
        super(appId);
        this.zpTransToken = zpTransToken;
    }
}
