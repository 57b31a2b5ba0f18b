/*
 * Wraps one immutable integer code that identifies a recharge kind.
 */
package com.fenlevel.zone.ndaction;

public final class RechargeKind {

	public final int code;

	public RechargeKind(final int code) {
		this.code = code;
	}
}
