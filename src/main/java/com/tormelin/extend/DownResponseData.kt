/*
 * Immutable result of a download: status code, success flag, saved file path and any exception.
 */
package com.tormelin.extend

data class DownResponseData(
    val code: Int,
    val isSuccess: Boolean,
    val filePath: String?,
    val exception: Exception?
) {
    override fun toString(): String {
        return "DownResponseData(code=$code, isSuccess=$isSuccess, filePath=$filePath, t=$exception)"
    }
}
