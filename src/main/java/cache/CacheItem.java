/*
 * The ad config of a cached view state (ViewStateProvider.getAdConfig); it carries no fields that
 * the code reads.
 */
package cache;

public final class CacheItem {
}
