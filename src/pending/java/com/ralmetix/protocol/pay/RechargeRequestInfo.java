package com.ralmetix.protocol.pay;

import com.fenlevel.zone.ndaction.AdvertiseCallbackBase;

/////////////// 支付请求 ///////////////
public abstract class RechargeRequestInfo extends AdvertiseCallbackBase
{
	
}
