package io.github.inflationx.viewpump

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Makes a view of the named class through its constructor of the given parameter types (the
 * context and the attributes), and through its context-only constructor when it has no such one.
 * Gives null when the class can't be made.
 */
class ViewCreatorReflective(private val signature: Array<Class<*>>) : FallbackViewCreator {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View? =
        try {
            val viewClass = Class.forName(name).asSubclass(View::class.java)
            try {
                viewClass.getConstructor(*signature).newInstance(context, attrs)
            } catch (e: NoSuchMethodException) {
                viewClass.getConstructor(Context::class.java).newInstance(context)
            }
        } catch (e: Exception) {
            null
        }
}
