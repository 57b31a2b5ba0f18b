package gatekeeper

/**
 * A named gatekeeper flag.
 * @property name name of the gatekeeper
 * @property value the gatekeeper's boolean value
 */
data class GateKeeper(
        val name: String,
        val value: Boolean
)
