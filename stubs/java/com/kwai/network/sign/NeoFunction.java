/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

/** A function of the SDK's expression language, called with a scope and its arguments. */
public abstract class NeoFunction {
    protected final String name;
    protected final int argc;

    protected NeoFunction(String name, int line, int column, int argc, int flags) {
        this.name = name;
        this.argc = argc;
    }

    public abstract Object call(EvalScope scope, Object arg1, Object arg2);
}
