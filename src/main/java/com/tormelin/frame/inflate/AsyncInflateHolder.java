/*
 * The name that holders that a list row inflates and hands its view give BaseViewStubHolder; it adds nothing.
 */
package com.tormelin.frame.inflate;

public abstract class AsyncInflateHolder extends BaseViewStubHolder {
    public AsyncInflateHolder(AsyncViewStub stub) {
        super(stub);
    }
}
