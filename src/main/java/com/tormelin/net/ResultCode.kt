/*
 * Pairs network result codes with user-facing messages: 0 for success and -1001 through -1006 for
 * failures.
 */
package com.tormelin.net

/**
 * Both properties are declared var, so code and message can be reassigned at runtime for every
 * user of the constant.
 */
enum class ResultCode constructor(var code: Int, var msg: String) {
    OK_0(0, "success"),
    UNKNOWN(-1001, "Unknown abnormal"),
    NET_DISCONNECTED(-1002, "Network connection failed. Please connect to the network"),
    NET_TIMEOUT(-1003, "Network connection timeout, please try again later"),
    ERROR_UNKNOWN_HOST(-1004, "No address associated with hostname"),
    ERROR_RESPONSE_PARSE(-1005, "Data parsing anomaly"),
    ERROR_RESPONSE_NULL(-1006, "The data received is empty");

    companion object

}
