/*
 * Base order-creation request. Its constructor fills a PayOrderData with fixed numbers and
 * PayConstants values, stores it in actRef, attaches an OrderCreateContent built with this request
 * as advertise, and sets slotId and orderType to the same code.
 */
package com.ralmetix.protocol.pay;

import com.facebook.appevents.i;
import com.fenlevel.zone.ndaction.AdvertiseCallbackBase;

import java.util.HashMap;

import app.payment.PayConstants;
import app.payment.PayOrderData;

public class OrderCreateRequest extends AdvertiseCallbackBase
{

    public OrderCreateRequest()
    {
        actRef = null;
        advertise = null;
        slotId = 0;
        PayOrderData req = new PayOrderData();
        // The -1 does not last: orderType is set to 120006 at the end of the constructor.
        req.orderType = -1;
        req.createTime = PayConstants.timeoutSeconds;
        req.amount = PayConstants.merchantId;
        req.orderId = PayConstants.parserVersion;
        req.status = 2;
        req.channel = 2;
        req.productName = PayConstants.sessionId;
        req.productId = i.n();
        req.notifyUrl = "";
        req.retryCount = 4;
        req.flags = 1;
        actRef = req;
        // Built after actRef is filled, with this request passed in.
        advertise = new OrderCreateRequestInfo$OrderCreateContent(this);
        slotId = 120006;
        req.orderType = 120006;
    }

    /**
     * Adds nothing to params here. LocalPriceOrderRequest overrides it to merge its own entries.
     */
    public void putOrderParams(HashMap<String, Object> params) {
    }
}
