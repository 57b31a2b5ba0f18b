/*
 * The order-create request (ActionID 120006): the header carries the merchant, app, protocol
 * version and session; PayActivity fills the content and signs it.
 */
package com.ralmetix.protocol.pay;

import com.ralmetix.util.PayUtils;

import app.payment.BaseRequestInfo;
import app.payment.PayConstants;

/**
 * Builds the order-create request. The constructor stamps the header with ACTION_ID and
 * PayConstants values and attaches an empty OrderCreateContent, which the caller fills before the
 * content is read. getContent sends all of it as a single form field.
 */
public class OrderCreateRequestInfo extends PayRequest {
    public static final int ACTION_ID = 120006;

    public OrderCreateRequestInfo() {
        // The header fields carry other values than their names suggest: createTime holds the
        // merchant id, amount the app id, orderId the protocol version as text, and productName
        // the session.
        header.orderType = ACTION_ID;
        header.createTime = PayConstants.merchantId;
        header.amount = (int) PayConstants.appId;
        header.orderId = String.valueOf(PayConstants.payVersion);
        header.productName = PayConstants.sessionId;
        content = new OrderCreateContent();
    }

    /** What is ordered, written as Key:value pairs joined by '&' (as DeviceInfo2 writes the device). */
    public static final class OrderCreateContent extends BaseRequestInfo {
        public int PayId;
        public int PayType;
        public long MerchandiseID;
        public String MerchandiseName;
        public String CooperatorOrderSerial;
        public String PhoneNumber;
        public String OrderMoney;
        public String UserName;
        public long UserID;
        public String ShopItemId;
        public String ExtInfo;
        public String customData;
        public String thirdPayParaJson;
        public String ItemId;
        public String PackageId;
        public String CouponId;
        public int PayConfigId;

        @Override
        public String getContent() {
            // PayUtils.encode URL-encodes with UTF-8, so '+', '/' or '=' in the encoded string
            // arrive as %2B, %2F and %3D rather than as form syntax.
            return "Content=" + PayUtils.encode(toBase64String());
        }

        @Override
        public String toString() {
            // Null Strings print as "null", for example
            // "PayId:12&PayType:3&MerchandiseID:0&MerchandiseName:null…". Two keys are written
            // capitalised even though their fields are not: CustomData and ThirdPayParaJson.
            return "PayId:" + PayId + "&PayType:" + PayType + "&MerchandiseID:" + MerchandiseID
                    + "&MerchandiseName:" + MerchandiseName + "&CooperatorOrderSerial:" + CooperatorOrderSerial
                    + "&PhoneNumber:" + PhoneNumber + "&OrderMoney:" + OrderMoney + "&UserName:" + UserName
                    + "&UserID:" + UserID + "&ShopItemId:" + ShopItemId + "&ExtInfo:" + ExtInfo
                    + "&CustomData:" + customData + "&ThirdPayParaJson:" + thirdPayParaJson + "&ItemId:" + ItemId
                    + "&PackageId:" + PackageId + "&CouponId:" + CouponId + "&PayConfigId:" + PayConfigId;
        }
    }
}
