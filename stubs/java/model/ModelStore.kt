/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code uses under this name (no
 * artifact holds it; the served facebook-core 17.0.0 keeps these steps private): the on-device
 * model manager's fetch of the model list, its caching of the models and its start of the features
 * that use them, handed on to the served com.facebook.appevents.ml.ModelManager.
 */
package model

import com.facebook.appevents.ml.ModelManager
import org.json.JSONObject

object ModelStore {
    fun fetchModels(): JSONObject? = call("fetchModels") as JSONObject?

    fun addModels(models: JSONObject) {
        call("addModels", models)
    }

    fun enableFeatures() {
        call("enableMTML")
    }

    private fun call(name: String, vararg args: Any): Any? {
        val types = args.map { it.javaClass }.toTypedArray()
        val method = ModelManager::class.java.getDeclaredMethod(name, *types)
        method.isAccessible = true
        return method.invoke(ModelManager, *args)
    }
}
