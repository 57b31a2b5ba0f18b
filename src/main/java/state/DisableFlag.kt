package state

/**
 * A switch that turns off a pending result: once it reports disabled, the result is dropped.
 */
interface DisableFlag {
    fun isDisabled(): Boolean
}
