/*
 * Makes each router interceptor class once and keeps the instance.
 */
package app.router

object InterceptorLoader {
    val cache: MutableMap<Class<*>, Any> = HashMap()

    fun load(cls: Class<*>): Any = synchronized(cache) { cache.getOrPut(cls) { cls.getDeclaredConstructor().newInstance() } }
}
