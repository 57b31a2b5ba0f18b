/*
 * Base class that leaves onUpdate empty, so subclasses implement only the two failure callbacks.
 */
package app.callback3;

import com.bykv.vk.openvk.qdl.qdl.qdl.lnr.lnr;

public abstract class CallbackAdapter implements ErrorCallback {
    @Override
    public void onUpdate(lnr holder, int progress) {
    }
}
