/*
 * Caches one DataCodec per class name and creates each by reflection through its no-argument
 * constructor. A null or empty name falls back to the class stored under ConfigKeys.DATA_RESOLVER.
 */
package app.resolver

import com.tormelin.extend.data.DataCodec
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry

object DataResolverRegistry {
    //实例 保证同样的类只创建一次，节省资源消耗
    private val resolvers = HashMap<String, DataCodec>()

    @JvmStatic
    fun resolve(name: String?): DataCodec {
        // 未指定时从配置中拿到 dataResolver 的 Class
        val key = if (name.isNullOrEmpty()) {
            val config: Any? = try {
                ConfigRegistry.getConfiguration(ConfigKeys.DATA_RESOLVER)
            } catch (e: Exception) {
                throw IllegalStateException("Unable to read the data resolver configuration", e)
            }
            val resolverClass = config as Class<*>?
            resolverClass?.name ?: ""
        } else {
            name
        }

        // getOrPut stores a codec only after creation succeeds, so a failed Class.forName or
        // constructor call is tried again on the next request rather than cached.
        return resolvers.getOrPut(key) {
            val clazz = Class.forName(key)
            val instance = clazz.getDeclaredConstructor().newInstance() as DataCodec
            instance
        }
    }

    /** [resolve] by index, as APIResolverRegistry[name]. */
    operator fun get(name: String?): DataCodec = resolve(name)
}
