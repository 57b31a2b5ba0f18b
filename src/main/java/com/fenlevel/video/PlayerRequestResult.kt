/*
 * Outcome of a player request, pairing a result code with the request that produced it, the loaded
 * items and an episode index.
 */
package com.fenlevel.video

data class PlayerRequestResult(
    val resultCode: PlayerRequestResultCode,
    val requestParam: PlayerRequestParam,
    val result: List<Any>,
    val episIndex: Int
) {
    /**
     * Shortcut for SUCCESS with no items and episode index 0, keeping the given request.
     */
    constructor(requestParam: PlayerRequestParam) : this(
        PlayerRequestResultCode.SUCCESS,
        requestParam,
        listOf(),
        0
    )

    companion object {
        // Shared NO_DATA result built on a default request; @JvmField exposes it to Java as a
        // static field.
        @JvmField
        val EMPTY = PlayerRequestResult(
            PlayerRequestResultCode.NO_DATA,
            PlayerRequestParam(),
            listOf<Any>(),
            0
        )
    }
}
