package app.coil;

import coil.request.d_2;
import coil.request.h;
import coil.request.l_2;
import coil.target.GenericViewTarget;

public final class RequestDisposable {

    public final h request;
    public final GenericViewTarget target;

    public RequestDisposable(GenericViewTarget target, h request) {
        this.target = target;
        this.request = request;
    }

    /**
     * Passes the a field to the target only for l_2 or d_2 requests. Any other request leaves the
     * target untouched.
     */
    public final void updateTarget() {
        h request = this.request;
        GenericViewTarget target = this.target;
        if (request instanceof l_2) {
            target.onSuccess(((l_2) request).a);
        } else if (request instanceof d_2) {
            target.onError(((d_2) request).a);
        }
    }
}
