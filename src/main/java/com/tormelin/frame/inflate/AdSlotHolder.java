/*
 * The name that the holders of list rows (with room for an ad slot) give BaseViewStubHolder; it
 * adds nothing.
 */
package com.tormelin.frame.inflate;

public abstract class AdSlotHolder extends BaseViewStubHolder {
    public AdSlotHolder(AsyncViewStub stub) {
        super(stub);
    }
}
