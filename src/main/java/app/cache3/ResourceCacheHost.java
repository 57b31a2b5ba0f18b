/*
 * Creates the single ResourceCache it exposes, bound to the given application.
 */
package app.cache3;

import com.fenlevel.ApplicationInit;

public final class ResourceCacheHost {
    public ResourceCacheHost(ApplicationInit application) {
        cache = new ResourceCache(application);
    }

    public final ResourceCache cache;
}
