/*
 * The bitmap memory cache that MemoryCacheBuilder puts together: the strong cache, and the weak
 * policy that also counts the references.
 */
package app.cache2

import memorycache.BitmapMemoryCache

class CacheHolder(val cache: BitmapMemoryCache, val referenceCounter: CachePolicy2)
