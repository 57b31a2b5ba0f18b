package env

/** The environment the app runs in; [testMode] holds back paid orders so that order fixing can be tried. */
class EnvConfig {
    @JvmField
    var testMode = false

    companion object {
        /** The environment, made on first read. */
        @JvmField
        val config: Lazy<EnvConfig> = lazy { EnvConfig() }
    }
}
