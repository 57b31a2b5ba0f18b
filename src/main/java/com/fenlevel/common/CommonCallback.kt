package com.fenlevel.common

/**
 * The end of a follow, unfollow or removal request: the server's message, and whether the list
 * that shows the series must reload (the request succeeded).
 */
interface CommonCallback {
    /** Nothing by default: ActionRouter is one only for the roles that it plays otherwise. */
    fun onResult(msg: String?, reload: Boolean) {
    }
}
