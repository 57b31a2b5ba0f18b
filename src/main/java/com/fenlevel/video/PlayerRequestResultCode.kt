package com.fenlevel.video

/** How a load of the player's episode list ended. */
enum class PlayerRequestResultCode {
    SUCCESS,
    NO_DATA,
    NO_NETWORK,
}
