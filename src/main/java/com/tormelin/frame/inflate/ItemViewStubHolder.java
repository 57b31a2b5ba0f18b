/*
 * The name that holders of the items of a list or shelf give BaseViewStubHolder; it adds nothing.
 */
package com.tormelin.frame.inflate;

public abstract class ItemViewStubHolder extends BaseViewStubHolder {
    public ItemViewStubHolder(AsyncViewStub stub) {
        super(stub);
    }
}
