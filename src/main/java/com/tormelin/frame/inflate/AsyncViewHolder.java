/*
 * The name that holders of list rows whose view the row hands in give BaseViewStubHolder; it adds
 * nothing.
 */
package com.tormelin.frame.inflate;

public abstract class AsyncViewHolder extends BaseViewStubHolder {
    public AsyncViewHolder(AsyncViewStub stub) {
        super(stub);
    }
}
