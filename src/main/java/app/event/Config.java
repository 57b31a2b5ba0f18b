/*
 * Holds a static enabled flag, which is false until set, and one shared instance.
 */
package app.event;

public final class Config {
    public static boolean enabled;
    public static final Config instance = new Config();
}
