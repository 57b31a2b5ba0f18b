/*
 * Carries the inputs for one view inflation through the interceptor chain.
 */
package io.github.inflationx.viewpump

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateRequest(
        val name: String,
        val context: Context,
        val attrs: AttributeSet?,
        val parent: View?,
        val fallbackViewCreator: FallbackViewCreator
)
