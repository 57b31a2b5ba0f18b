/*
 * Lazily created single config whose string fields hold fixed key names, such as "MerchantID" for
 * merchantId, and whose valueType is "String".
 */
package app.pay;

public final class PayConfig {
    public String changduCoins;
    public String giftCoins;
    public String merchandiseId;
    public String merchandiseName;
    public String merchantId;
    public String nickName;
    public OrderInfo orderInfo;
    public String loginToken;
    public String requestUserInfoUrl;
    public static PayConfig instance;
    public String userId;
    public String userName;
    public String valueType;

    public static PayConfig getInstance() {
        // The instance is built on the first call and reused after that. The same OrderInfo
        // therefore comes back from every getOrderInfo call, so its orderNo never changes.
        if (PayConfig.instance == null) {
            PayConfig instance = new PayConfig();
            // The OrderInfo is created before the instance is published to the static field.
            instance.orderInfo = new OrderInfo();
            instance.merchantId = "MerchantID";
            instance.merchandiseId = "MerchandiseID";
            instance.merchandiseName = "MerchandiseName";
            instance.userId = "UserID";
            instance.userName = "UserName";
            instance.nickName = "NickName";
            instance.loginToken = "LoginToken";
            instance.changduCoins = "ChangduCoins";
            instance.giftCoins = "GiftCoins";
            instance.requestUserInfoUrl = "RequestUserInfoUrl";
            instance.valueType = "String";
            PayConfig.instance = instance;
        }
        return PayConfig.instance;
    }


    public final OrderInfo getOrderInfo() {
        return this.orderInfo;
    }
}
