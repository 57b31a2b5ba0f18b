package com.fenlevel.push

/**
 * One received push: its title and text, the action link that opening it runs, the message id and
 * the analytics data it carries.
 */
class PushData(
    val title: String,
    private val text: String,
    private val action: String,
    private val messageId: String,
    private val sensorsData: String
) {
    fun text() = text

    fun action() = action

    fun messageId() = messageId

    fun sensorsData() = sensorsData
}
