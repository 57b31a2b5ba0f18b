package util

/**
 * Builds keys, paths and log texts by joining their parts in the order given.
 */
object ResourceKeyHelper {

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun join(first: String?, second: String?): String = first + second

    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun buildKey(prefix: String?, value: String?): String = prefix + value

    /**
     * The part that stands [fromEnd] places from the end: 1 gives the last one.
     */
    @JvmStatic
    fun getFromEnd(parts: List<String>, fromEnd: Int): String = parts[parts.size - fromEnd]

    @JvmStatic
    fun newBuilder(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    @JvmStatic
    fun newBuilder(first: String?, second: String?, third: String?): StringBuilder =
        StringBuilder().append(first).append(second).append(third)

    @JvmStatic
    fun buildMessage(first: String?, second: String?, third: String?): StringBuilder = newBuilder(first, second, third)

    /**
     * The label, then the value, then the closing text: ("n: ", 3, ", id:") gives "n: 3, id:".
     */
    @JvmStatic
    fun buildHeader(value: Any?, label: String?, tail: String?): StringBuilder =
        StringBuilder().append(label).append(value).append(tail)

    @JvmStatic
    fun buildPrefix(value: Any?, label: String?, tail: String?): StringBuilder = buildHeader(value, label, tail)

    @JvmStatic
    fun describeOrder(orderId: String?, data: String?): String = "orderId:$orderId,data:$data"
}
