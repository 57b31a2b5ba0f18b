/*
 * Abstract AsyncViewStubHolder subtype whose constructor just hands the given stub to its parent.
 */
package app.cash.coin;

import com.tormelin.frame.inflate.AsyncViewStub;
import com.tormelin.frame.inflate.AsyncViewStubHolder;

public abstract class AsyncStubView extends AsyncViewStubHolder {
    public AsyncStubView(AsyncViewStub stub) {
        super(stub);
    }
}
