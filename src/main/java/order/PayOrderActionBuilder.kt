package order

import org.json.JSONObject

/**
 * The order-create record that a pay carries to its pay screen (orderCreateAction, logged when the
 * order is submitted): tracker id, page, package, code value, the user's coins and bonus, and the
 * pay's sensors data.
 */
object PayOrderActionBuilder {
    @JvmStatic
    fun build(
        trackerId: String?,
        page: String?,
        packageId: String?,
        codeValue: String?,
        coin: Int,
        bonus: Int,
        sensorsData: String?
    ): String {
        val json = JSONObject()
        json.put("trackerId", trackerId ?: "")
        json.put("page", page ?: "")
        json.put("packageId", packageId ?: "")
        json.put("codeValue", codeValue ?: "")
        json.put("coin", coin)
        json.put("bonus", bonus)
        json.put("sensorsData", sensorsData ?: "")
        return json.toString()
    }
}
