/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the SDK's
 * utilities, handed on to the served Utility and ServerProtocol.
 */
package com.facebook.internal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import java.io.Closeable
import org.json.JSONArray

object Q_2 {
    /** Whether data processing is restricted. */
    @JvmStatic
    fun B(): Boolean = Utility.isDataProcessingRestricted

    @JvmStatic
    fun a(a: Any?, b: Any?): Boolean = Utility.areObjectsEqual(a, b)

    /** A dialog's url: authority, path and query parameters. */
    @JvmStatic
    fun b(parameters: Bundle?, authority: String, path: String): Uri = Utility.buildUri(authority, path, parameters)

    @JvmStatic
    fun d(context: Context) = Utility.clearFacebookCookies(context)

    @JvmStatic
    fun e(closeable: Closeable?) = Utility.closeQuietly(closeable)

    /** A hash with null read as empty. */
    @JvmStatic
    fun f(value: String?): String = Utility.coerceValueIfNullOrEmpty(value, "") ?: ""

    @JvmStatic
    fun F(array: JSONArray): List<String> = Utility.jsonArrayToStringList(array)

    @JvmStatic
    fun n(context: Context): String = Utility.getAppName(context)

    @JvmStatic
    fun q(): String = ServerProtocol.getDialogAuthority()

    /** The SHA-256 hash of a text. */
    @JvmStatic
    fun R(value: String): String? = Utility.sha256hash(value)
}
