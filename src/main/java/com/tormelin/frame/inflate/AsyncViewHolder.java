/*
 * The name that holders of list rows whose view the row hands in give InflateViewHolder (a row's
 * listener, ShopCallback, is handed the row as one); it adds nothing.
 */
package com.tormelin.frame.inflate;

public abstract class AsyncViewHolder extends InflateViewHolder {
    public AsyncViewHolder(AsyncViewStub stub) {
        super(stub);
    }
}
