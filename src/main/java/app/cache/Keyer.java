/*
 * Contract for turning a data object into a cache key string.
 */
package app.cache;

import coil.request.j;

public interface Keyer {
    String key(Object data, j options);
}
