/*
 * Order request that merges local-price order parameters from LocalPriceHelper into the caller's
 * map, but only when a region code and a price type are set.
 */
package com.ralmetix.protocol.pay;

import app.router.TaskDispatcher;

import android.text.TextUtils;

import com.tormelin.localprice.LocalPriceHelper;

import java.util.HashMap;
import java.util.Map;

import app.locale2.AdConfig2;

public final class LocalPriceOrderRequest extends OrderCreateRequest {

	public String regionCode;

	public int priceType;

	@Override
	public final void putOrderParams(HashMap<String, Object> params) {
		String regionCode = this.regionCode;
		// If regionCode is null or empty, or priceType is -1, params is left unchanged.
		if (!TextUtils.isEmpty(regionCode) && priceType != -1) {
			Map<String, Object> param = LocalPriceHelper.INSTANCE.getOrderParam(regionCode, priceType);
			AdConfig2 target = (AdConfig2) TaskDispatcher.getInstance().target;
			// When the dispatcher's AdConfig2 target is enabled, a Double CurrencyOrderMoney is
			// halved, so 9.98 becomes 4.99. Values of other types are kept as they are.
			if (target.enabled && !param.isEmpty()) {
				Object amount = param.get("CurrencyOrderMoney");
				if (amount instanceof Double) {
					param.put("CurrencyOrderMoney", (Double) amount * 0.5);
				}
			}

			if (!param.isEmpty()) {
				// Helper entries overwrite any same-named keys already in params.
				params.putAll(param);
			}
		}
	}
}
