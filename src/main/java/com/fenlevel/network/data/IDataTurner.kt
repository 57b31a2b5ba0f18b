/*
 * A response that derives display values from its decoded fields; turn() runs once, after decoding.
 */
package com.fenlevel.network.data

interface IDataTurner {
    fun turn()
}
