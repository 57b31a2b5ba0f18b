/*
 * Told when the collector's server config is loaded and when it changes.
 */
package com.tormelin.shennong.config

interface IMatrixConfigListener {
    fun onLoaded()

    fun onChanged()
}
