package codeless

import org.json.JSONObject

/** One step of a codeless event's view path, as the server's mapping gives it. */
class PathComponent(@JvmField val component: JSONObject)
