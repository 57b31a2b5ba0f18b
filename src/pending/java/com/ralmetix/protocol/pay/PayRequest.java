/*
 * A request to the payment server: the address its Sign is made with, the header whose fields
 * become the query (ActionID, MerchantID, AppID, ...), and its content.
 */
package com.ralmetix.protocol.pay;

import app.payment.PayConstants;
import app.payment.PayOrderData;

public class PayRequest {
    public String baseUrl = PayConstants.payBaseUrl;
    public PayOrderData header = new PayOrderData();
    public Object content;
}
