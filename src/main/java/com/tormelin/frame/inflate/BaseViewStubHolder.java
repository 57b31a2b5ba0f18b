/*
 * A BaseItemViewStubHolder whose data may be of any type: most parts take their data as Object and
 * cast it.
 */
package com.tormelin.frame.inflate;

public abstract class BaseViewStubHolder extends BaseItemViewStubHolder<Object> {
    public BaseViewStubHolder(AsyncViewStub stub) {
        super(stub);
    }

    /** A list host's names for its data (the recharge screen's products) and for binding a new list. */
    public Object getTag() {
        return data;
    }

    public void setItems(Object items) {
        bindData(items);
    }
}
