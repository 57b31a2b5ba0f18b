package jsonmodule

import dispatch.ModuleSupplier

/**
 * The serializers module of the app's Json (KindedFunction1 kind 14), made on first use: the
 * empty module (ModuleSupplier 26).
 */
object SerializerModules {
    val lazyModule: Lazy<Any?> = lazy(ModuleSupplier(26))
}
