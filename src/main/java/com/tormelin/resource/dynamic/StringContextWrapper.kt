/*
 * A context whose resources are the given ones: the app's context with downloaded strings.
 */
package com.tormelin.resource.dynamic

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

class StringContextWrapper(base: Context, private val res: Resources) : ContextWrapper(base) {
    override fun getResources(): Resources = res
}
