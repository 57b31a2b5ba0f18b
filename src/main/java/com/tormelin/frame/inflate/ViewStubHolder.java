/*
 * The name that holders that take their view later give BaseViewStubHolder; it adds nothing.
 */
package com.tormelin.frame.inflate;

public abstract class ViewStubHolder extends BaseViewStubHolder {
    public ViewStubHolder(AsyncViewStub stub) {
        super(stub);
    }
}
