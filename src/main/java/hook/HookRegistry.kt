package hook

/** The hooks that the application installs at start. */
object HookRegistry {
    @JvmField
    val hooks = ArrayList<Any>()
}
