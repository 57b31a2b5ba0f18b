/*
 * A shop item (cdItemId) as a Play product, with the price Play reports for this device: the
 * formatted price, the price in micros and its currency; subscription items name their base plan
 * and keep their offers' pricing phases by offer id. A bean, kept as JSON between runs (fastjson).
 */
package com.tormelin.localprice.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoogleItemData {
    private String cdItemId = "";
    private String planId = "";
    private String formatPrice;
    private long priceLong;
    private String priceCurrencyCode;
    private HashMap<String, ArrayList<PriceData>> extraList = new HashMap<>();

    public String getCdItemId() {
        return cdItemId;
    }

    public void setCdItemId(String cdItemId) {
        this.cdItemId = cdItemId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getFormatPrice() {
        return formatPrice;
    }

    public void setFormatPrice(String formatPrice) {
        this.formatPrice = formatPrice;
    }

    public long getPriceLong() {
        return priceLong;
    }

    public void setPriceLong(long priceLong) {
        this.priceLong = priceLong;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public HashMap<String, ArrayList<PriceData>> getExtraList() {
        return extraList;
    }

    public void setExtraList(HashMap<String, ArrayList<PriceData>> extraList) {
        this.extraList = extraList;
    }

    /** The local price for an order of this item. */
    public OrderParam getOrderParam() {
        return getOrderParamWithFactor(1f);
    }

    /** The local price scaled by factor (a discount: current price over original price). */
    public OrderParam getOrderParamWithFactor(float factor) {
        return new OrderParam(priceLong / 1_000_000.0 * factor, priceCurrencyCode);
    }

    /** An order's amount in the local currency. */
    public static final class OrderParam {
        public final double money;
        public final String currencyCode;

        public OrderParam(double money, String currencyCode) {
            this.money = money;
            this.currencyCode = currencyCode;
        }

        public Map<String, Object> toParamMap() {
            HashMap<String, Object> map = new HashMap<>();
            if (currencyCode == null || currencyCode.isEmpty() || money <= 0) {
                return map;
            }
            map.put("CurrencyOrderMoney", money);
            map.put("CurrencyCode", currencyCode);
            return map;
        }
    }
}
