package com.fenlevel.advertise

import java.util.Stack

/**
 * The ads a web page has been handed, the last one on top.
 */
class AdvertiseStack {
    val stack = Stack<Any?>()
}
