/*
 * The name that holders of inflated list items give BaseViewStubHolder; it adds nothing.
 */
package com.tormelin.frame.inflate;

public abstract class InflateViewHolder extends BaseViewStubHolder {
    public InflateViewHolder(AsyncViewStub stub) {
        super(stub);
    }
}
