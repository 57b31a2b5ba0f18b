package bridge

/** What the common interface hands on to its handler: the payload and the order it belongs to. */
class CommonInterfaceData {
    @JvmField
    var data: String? = null

    @JvmField
    var orderNo: String? = null
}
