/*
 * One line of the index tab's marquee. The marquee shows CharSequence messages only, so the
 * message is its own text.
 */
package com.fenlevel.home.tab.index

class TextMessage(val text: String) : CharSequence by text {
    override fun toString(): String = text
}
