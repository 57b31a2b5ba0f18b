/*
 * Serializable holder for one pay type 3701 charge item: price, amount and two strings.
 */
package com.ralmetix.protocol.base;

import java.io.Serializable;

/*PayType=3701的充值项*/
/////////////////////////////////////////
public class PayConst$PayChargeItem_3701 implements Serializable
{
	public String	tipStr;
	public int		price;      //价格
	public String	extStr;     //附加数据
	public int		amount;
};
