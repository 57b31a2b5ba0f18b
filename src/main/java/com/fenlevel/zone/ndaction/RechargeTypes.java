/*
 * Defines two recharge kinds with codes 0 and 1, and builds the JSON record for a normal recharge
 * from a BatchNormalItem.
 */
package com.fenlevel.zone.ndaction;

import com.alibaba.fastjson.JSONObject;
import com.fenlevel.network.data.BatchNormalItem;

public abstract class RechargeTypes {

	public static final RechargeKind NORMAL_RECHARGE = new RechargeKind(0);
	public static final RechargeKind ALT_RECHARGE = new RechargeKind(1);

	/**
	 * A null item returns null. Subscription days are always 0, the bonus is stored as a long, and
	 * the strategy and goods option ids are copied as given.
	 */
	public static JSONObject buildRechargeJson(BatchNormalItem item) {
		if (item == null)
			return null;
		JSONObject dataJson = new JSONObject();
		final double price = item.getPrice();
		final double priceMoney = item.getPriceMoney();
		final long bonusNumber = (long) item.getBonusNumber();
		final String strategyId = item.getStrategyId();
		final String goodsOptionId = item.getGoodsOptionId();
		dataJson.put("czlx", "普通充值");
		dataJson.put("subscription_days", 0);
		dataJson.put("real_recharge", price);
		dataJson.put("recharge_amount", priceMoney);
		dataJson.put("present_gift", bonusNumber);
		dataJson.put("event_strategy_id", strategyId);
		dataJson.put("programme_id", goodsOptionId);
		return dataJson;
	}

}
