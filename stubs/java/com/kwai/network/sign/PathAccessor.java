/*
 * Stand-in for the Kwai ads SDK (com.kwai.network): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.kwai.network.sign;

/** An object whose fields the SDK's expression language reads and writes by path. */
public interface PathAccessor {
    void setPath(String path, Object value);

    boolean canSetPath();

    Object getPath(String path);
}
