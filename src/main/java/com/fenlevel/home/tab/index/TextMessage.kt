/*
 * One line of the index tab's marquee. The marquee shows CharSequence messages only, so the
 * message is its own text; a click on it opens swfUrl, when it has one.
 */
package com.fenlevel.home.tab.index

class TextMessage(val text: String, val swfUrl: String? = null) : CharSequence by text {
    override fun toString(): String = text
}
