/*
 * I/O helpers of the network layer: a pool of 8 KB copy buffers, handed back after use.
 */
package com.tormelin.net.utils

import java.util.ArrayDeque

object NetIoUtils {
    @JvmField
    val bufferPool = BufferPool(8192, 8)

    class BufferPool(private val size: Int, private val max: Int) {
        private val free = ArrayDeque<ByteArray>()

        @Synchronized
        fun acquire(): ByteArray = free.pollFirst() ?: ByteArray(size)

        @Synchronized
        fun release(buffer: ByteArray?) {
            if (buffer != null && buffer.size == size && free.size < max) free.addFirst(buffer)
        }
    }
}
