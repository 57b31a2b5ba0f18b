/*
 * Holds the current user's profile in a lazily created shared instance and copies it onto orders.
 */
package app.pay;

import android.text.TextUtils;

import analytics.Logger;

import com.alibaba.fastjson.JSON;

public final class UserInfoHolder {

    public volatile static UserInfoHolder instance;

    public long userId;

    public String userName;

    public String nickName;

    public int changduCoins;

    public int giftCoins;

    public static UserInfoHolder getInstance() {
        // Double-checked locking on the volatile field means only one instance is published, with
        // empty names, zero coins and userId 0.
        if (instance == null) {
            synchronized (UserInfoHolder.class) {
                if (instance == null) {
                    try {
                        UserInfoHolder userInfo = new UserInfoHolder();
                        userInfo.userName = "";
                        userInfo.nickName = "";
                        userInfo.changduCoins = 0;
                        userInfo.giftCoins = 0;
                        userInfo.userId = 0L;
                        instance = userInfo;
                    } catch (Exception ignore) {
                    }
                }
            }
        }

        return instance;
    }


    public final void bindToOrder(OrderInfo orderInfo) {
        // With userId 0 or less, or an empty userName, the order is left unchanged and a crash
        // report with code 4 and the order as JSON is sent. The fresh default instance always
        // takes this path.
        if (this.userId <= 0 || TextUtils.isEmpty(this.userName)) {
            final Exception ex = new Exception("============bindUserInfoToOrder is null======= " + JSON.toJSONString(orderInfo));
            Logger.reportCrash(4, ex);
            return;
        }

        orderInfo.userName = this.userName;
        orderInfo.nickName = this.nickName;
        // The int coin counts are widened into the long fields of the order.
        orderInfo.changduCoins2 = this.changduCoins;
        orderInfo.giftCoins2 = this.giftCoins;
        orderInfo.bindTime = this.userId;
    }

}
