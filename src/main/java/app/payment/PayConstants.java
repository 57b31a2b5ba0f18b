/*
 * Holds static settings for the payment client: merchant and app ids, protocol versions, the
 * request URL template, a per-process session id and a table of display names by payment channel
 * id. All values are set at class initialization, and the table is filled in the static block.
 */
package app.payment;

import android.util.SparseArray;

import java.util.UUID;

public abstract class PayConstants {
    public static long merchantId = 4001;
    public static String parserVersion = "17";
    public static int payVersion = 4;
    public static long appId = 7757;
    public static String defaultSessionKey = "";
    public static boolean debugEnabled = false;
    public static final SparseArray payChannelNames = new SparseArray<>();
    /**
     * randomUUID runs once, when the class loads, so every request in one process shares this id.
     */
    public static final String sessionId = UUID.randomUUID().toString();
    public static String payBaseUrl = "https://mpay.payhost.example/paysdk.ashx";
    /**
     * The template is built once from the current payBaseUrl, so changing payBaseUrl later does
     * not alter it.
     */
    public static String payUrlFormat = payBaseUrl + "?MerchantID=%d&AppID=%d&ParserVer=%s&Ver=%s&SessionID=%s&DynamicAppKey=%s&Sign=%s";
    public static final long timeoutSeconds = 1001L;

    static {
        // SparseArray.get returns null for a channel id missing from this table, for example 5.
        payChannelNames.put(3, "支付宝");
        payChannelNames.put(14, "微信");
        payChannelNames.put(20, "华为支付");
        payChannelNames.put(999, "阅币支付");
        payChannelNames.put(12, "GooglePlay");
        payChannelNames.put(22, "mycard");
        payChannelNames.put(6, "paymentwall");
        payChannelNames.put(24, "华为海外支付");
        payChannelNames.put(15, "网页");
    }

    public static final String hexValue = "463045314432433342344135393638373738363932393532";
}
