/*
 * Mutable holder for one payment order; it has no logic, and callers read and write its fields
 * directly.
 */
package app.payment;

public final class PayOrderData {
    public int amount;
    public long productId;
    public long createTime;
    public String orderId;
    public short channel;
    public short flags;
    public String productName;
    public String notifyUrl;
    public String remark;
    public int orderType;
    public short status;
    public short retryCount;
}
