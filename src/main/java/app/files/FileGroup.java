/*
 * Pairs an array of files with a count.
 */
package app.files;

import java.io.File;

public final class FileGroup {
    public final File[] files;
    /**
     * Stored as given; it is not derived from the array length.
     */
    public final int count;

    public FileGroup(File[] files, int count) {
        this.files = files;
        this.count = count;
    }
}
