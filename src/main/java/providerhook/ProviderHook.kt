package providerhook

import android.content.Context
import java.lang.reflect.Field

/**
 * Holds the content providers that the application detaches from its bind data at attach time,
 * so they are not installed before the app is set up; init installs them afterwards.
 */
class ProviderHook {

    /**
     * Puts the held providers back into the bind data, so what reads it later sees them.
     */
    fun preInit(context: Context) {
        val field = providersField ?: return
        if (providers != null && boundApplication != null) {
            field.set(boundApplication, providers)
        }
    }

    /**
     * Installs the held providers once, through the activity thread, and lets them go.
     */
    fun init(context: Context) {
        val list = providers
        if (list.isNullOrEmpty()) {
            return
        }
        providers = null
        val thread = currentActivityThread()
        val install = thread.javaClass.getDeclaredMethod("installContentProviders", Context::class.java, List::class.java)
        install.isAccessible = true
        install.invoke(thread, context, list)
    }

    companion object {
        private val instance = ProviderHook()

        @JvmField
        var providersField: Field? = null

        @JvmField
        var boundApplication: Any? = null

        @JvmField
        var providers: List<*>? = null

        @JvmStatic
        fun getInstance(): ProviderHook = instance

        @JvmStatic
        fun currentActivityThread(): Any {
            val method = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentActivityThread")
            method.isAccessible = true
            return method.invoke(null)!!
        }
    }
}
