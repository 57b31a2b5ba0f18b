package pay

/**
 * The pay flow's shared state: the handler of the current payment's result (set by the player
 * before it starts a payment, cleared when a group is destroyed), results still pending, and the
 * listeners that PayActivity tells of a successful payment (the one-shot listener first).
 */
object PayResultHolder {
    @JvmField
    var callback: Any? = null

    @JvmField
    var pending: MutableList<Any>? = null

    @JvmField
    var listener: DialogResultCallback? = null

    @JvmField
    val listeners: MutableList<DialogResultCallback> = java.util.concurrent.CopyOnWriteArrayList()
}
