/*
 * Stand-in for kotlinx-serialization-json's renamed Json instance as app.dispatch2.ValueFactory
 * reads it when it maps element names: its configuration, whose caseInsensitive is the public
 * decodeEnumsCaseInsensitive.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

class JsonConfigContext(@JvmField val json: Json) {
    val configuration = Configuration(json.configuration.decodeEnumsCaseInsensitive)

    class Configuration(@JvmField val caseInsensitive: Boolean)
}
