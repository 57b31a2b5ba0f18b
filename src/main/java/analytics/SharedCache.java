/*
 * Holds one raw-typed static HashMap, shared across the process by any code that refers to it.
 */
package analytics;

import java.util.HashMap;

public abstract class SharedCache {
    public static final HashMap cache = new HashMap();
}
