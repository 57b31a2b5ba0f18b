/*
 * Callback contract for an lnr holder: a failure with a size, a failure with a code and message,
 * or an update.
 */
package app.callback3;

import com.bykv.vk.openvk.qdl.qdl.qdl.lnr.lnr;

public interface ErrorCallback {
    void onFailure(lnr holder, int fileSize);
    void onFailureWithMessage(lnr holder, int code, String errorMsg);
    void onUpdate(lnr holder, int isFinished);
}
