/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

/** Something the expression language can evaluate in a scope; tag names the caller. */
public interface Evalable {
    Object evaluate(EvalScope scope, String tag);
}
