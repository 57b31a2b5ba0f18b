package codeless

import org.json.JSONObject

/** One parameter of a codeless event, as the server's mapping gives it. */
class ParameterComponent(@JvmField val component: JSONObject)
