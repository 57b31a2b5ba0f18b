/*
 * Error result that passes its message straight to BaseErrorResult, adding nothing.
 */
package app.adresult;

import results.BaseErrorResult;

public final class AdErrorResult extends BaseErrorResult {
	public AdErrorResult(String msg) {
		super(msg);
	}
}
