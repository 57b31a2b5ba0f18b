/*
 * One Google Play order as the T_Order_Google table keeps it (_id, jump_url, purchaseinfo,
 * signature, shoitemid, couponId, state, cd_orderid), with the details of the purchase that the
 * pay flow fills in before the order is stored.
 */
package app.dispatch4;

public final class OrderEntity {

    public int id;

    public String jumpUrl;

    public String purchaseInfo;

    public String signature;

    public String shopItemId;

    public String couponId;

    public int state;

    /** The app's order id (cd_orderid). */
    public String orderId;

    public String externalId;

    public String productType;

    public String purchaseData;

    public String orderInfo;

    public String payValue;
}
