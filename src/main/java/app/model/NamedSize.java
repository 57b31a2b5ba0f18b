/*
 * Immutable pair of a name and a long size, both stored exactly as given.
 */
package app.model;

public final class NamedSize {
    public final String name;
    public final long size;

    public NamedSize(String name, long size) {
        this.name = name;
        this.size = size;
    }
}
