/*
 * One shared ConfigManager, reached through getInstance, reads EnvConfig.config's value into
 * environment once, when the instance is built.
 */
package config

import env.EnvConfig

/** Holds the app's environment configuration. */
class ConfigManager private constructor() {
    @JvmField
    var environment: Any? = EnvConfig.config.value

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}
