/*
 * Builds a cache key string for a File: its path, followed by a colon and its last-modified time
 * when includeModified is set.
 */
package app.cache;

import coil.request.j;

import java.io.File;

public final class FileKeyer implements Keyer {
    public final boolean includeModified;

    public FileKeyer(boolean includeModified) {
        this.includeModified = includeModified;
    }

    @Override
    public final String key(Object data, j options) {
        File file = (File) data;
        // With the timestamp, the same path yields a new key once the file changes.
        if (this.includeModified) {
            return file.getPath() + ':' + file.lastModified();
        }
        return file.getPath();
    }
}
