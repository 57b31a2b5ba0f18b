/*
 * The name that the holders of lazily inflated parts inside list rows and cards give BaseViewStubHolder; it adds nothing.
 */
package com.tormelin.frame.inflate;

public abstract class AsyncViewStubHolder extends BaseViewStubHolder {
    public AsyncViewStubHolder(AsyncViewStub stub) {
        super(stub);
    }
}
