/*
 * Holds a shared static map from action codes to recharge kinds, filled once when the class loads.
 */
package com.fenlevel.zone.ndaction;

import java.util.HashMap;

public abstract class ActionTypeRegistry {

	public static final HashMap actionTypes = new HashMap();

	static {
		actionTypes.put(NdAction.ND_ACTION_REQUEST_ADVERTISE, RechargeTypes.NORMAL_RECHARGE);

	}

}
