/*
 * The name that holders of the items of a list or shelf give BaseViewStubHolder; an item that can
 * show the shared video player in its cover takes it in attachPlayerToCover.
 */
package com.tormelin.frame.inflate;

public abstract class ItemViewStubHolder extends BaseViewStubHolder {
    public ItemViewStubHolder(AsyncViewStub stub) {
        super(stub);
    }

    public void attachPlayerToCover() {
    }
}
