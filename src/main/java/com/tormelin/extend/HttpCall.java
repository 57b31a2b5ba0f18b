/*
 * Abstract result base for plain HTTP requests, adding nothing to ResultBase.
 */
package com.tormelin.extend;

import result.ResultBase;

public abstract class HttpCall extends ResultBase {
}
