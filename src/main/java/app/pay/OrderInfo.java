/*
 * Order record with defaults. Each new instance gets a random UUID as orderNo, appId 100001,
 * platformId copied from PayConstants.appId, and "nickname" as the nickname. The merchant,
 * merchandise and user id fields are final and stay empty strings. amounts is left null.
 */
package app.pay;

import app.payment.PayConstants;

import java.util.UUID;

public final class OrderInfo {
    public float[] amounts;
    public long appId;
    public final String merchantId;
    public final String merchandiseId;
    public final String merchandiseName;
    public final String userId;
    public String rechargeName;
    public String orderNo;
    public long bindTime;
    public String userName;
    public String nickName;
    public String loginToken;
    public long changduCoins2;
    public String requestUrl;
    public long giftCoins2;
    public long platformId;

    public OrderInfo() {
        this.appId = 100001L;
        this.platformId = PayConstants.appId;
        this.merchantId = "";
        this.merchandiseId = "";
        this.merchandiseName = "";
        this.userId = "";
        this.rechargeName = "阅币充值";
        // A new UUID is made for every construction, so two OrderInfo objects never share an
        // orderNo unless it is assigned by hand.
        this.orderNo = UUID.randomUUID().toString();
        this.bindTime = 0L;
        this.userName = "";
        this.nickName = "nickname";
        this.loginToken = "";
        this.changduCoins2 = 0L;
        this.giftCoins2 = 0L;
        this.requestUrl = "";

    }
}
