/*
 * Stand-in for ViewPump's FallbackViewCreator (io.github.inflationx:viewpump is served, but its other
 * classes stand in the tree as project code, so the library is not used): what makes a view when no
 * interceptor does.
 */
package io.github.inflationx.viewpump

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface FallbackViewCreator {
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View?
}
