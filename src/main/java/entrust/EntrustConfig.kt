package entrust

/** The package that native entrusted pages belong to. */
object EntrustConfig {
    @JvmField
    var packageName: String? = null

    @JvmStatic
    fun setPackage(name: String?) {
        packageName = name
    }
}
