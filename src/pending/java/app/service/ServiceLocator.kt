/*
 * Finds the implementation of a service interface that the app ships (java.util.ServiceLoader,
 * first provider) and keeps it, as AbstractDecoder finds its UMP api; null when none is shipped.
 */
package app.service

import java.util.ServiceLoader

class ServiceLocator private constructor() {
    private val services = HashMap<Class<*>, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(type: Class<T>): T? = synchronized(services) {
        services.getOrPut(type) { ServiceLoader.load(type).iterator().let { if (it.hasNext()) it.next() else null } } as T?
    }

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance
    }
}
