/*
 * Serializable record for one pay type 3703 charge item, with shop and item ids, a price kept as a
 * string, display texts and a default flag.
 */
package com.ralmetix.protocol.base;

import java.io.Serializable;

public class PayConst$PayChargeItem_3703 implements Serializable {
    public int shopItemId;
    public int id;
    public int shopItemType;
    public String itemId;
    public String price;
    public String oldItemId;
    public String tipColor;
    public String tipStr;
    public String extStr;
    public int shopPayType;
    public String detail;
    public String title;
    public boolean isDfault;
    public String remark;

}
