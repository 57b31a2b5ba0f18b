package com.fenlevel.video

/** The state of the player's page while its series loads. */
enum class PageStates {
    LOADING,
}
