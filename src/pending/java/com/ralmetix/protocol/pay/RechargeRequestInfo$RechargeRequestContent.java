/*
 * Recharge request content that adds an Amount to the fields it inherits from RequestContent, and
 * renders all of them as one comma-joined text passed through g_2.r.
 */
package com.ralmetix.protocol.pay;

import com.facebook.appevents.g_2;

//////////// 充值信息 ///////////////
public class RechargeRequestInfo$RechargeRequestContent extends RequestContent
{
	private static final long	serialVersionUID	= 1L;

	public RechargeRequestInfo$RechargeRequestContent(RechargeRequestInfo requestInfo)
	{
		super();
		// Each new content starts at 50 until a caller sets Amount.
		Amount = 50;
	}

	/** 充值金额 */
	public double			Amount;

	@Override
	public String toString()
	{
		String str = "";

		StringBuilder strBuilder = new StringBuilder("");

		try
		{
			strBuilder.append("PayType:" + PayType + "," +
					"PayId:" + PayId + "," +
					"UserID:" + UserID + "," +
					"UserName:" + UserName + "," +
					"Amount:" + Amount + "," +
					"CardNumber:" + CardNumber + "," +
					"CardPassword:" + CardPassword + "," +
					"PhoneNumber:" + PhoneNumber + "," + "BankCode:" + BankCode);

			// The joined text and the comma separator go to g_2.r, and that result replaces the
			// plain text.
			str = g_2.r(strBuilder.toString(), ",").toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Returns an empty string if building the text or g_2.r throws.
		return str;
	}

}
