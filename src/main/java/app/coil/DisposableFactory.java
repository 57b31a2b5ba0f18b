/*
 * Shared stateless factory that wraps a Coil view target and a request in a RequestDisposable.
 * equals and hashCode treat all instances as equal.
 */
package app.coil;

import coil.request.h;
import coil.target.GenericViewTarget;

public final class DisposableFactory {

    public static final DisposableFactory instance = new DisposableFactory();

    public final RequestDisposable newDisposable(GenericViewTarget target, h request) {
        return new RequestDisposable(target, request);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DisposableFactory;
    }

    @Override
    public final int hashCode() {
        return DisposableFactory.class.hashCode();
    }
}
