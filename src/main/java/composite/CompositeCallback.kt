package composite

import android.content.Context
import com.fenlevel.common.data.CoilDrawablePullover
import com.tormelin.extend.data.DataResolver
import pullover.DrawablePulloverFactory

/**
 * What ApplicationInit builds from a target, chosen by kind. Kind 18 makes the app's image loader
 * (Coil) for the application context, once asked; kind 15 joins the ad-address handlers: the first
 * one that rewrites an address wins.
 */
class CompositeCallback private constructor(private val target: Any, private val kind: Int) :
    DrawablePulloverFactory, DataResolver {

    constructor(context: Context, kind: Int) : this(context as Any, kind)

    constructor(handlers: Array<out DataResolver>, kind: Int) : this(handlers as Any, kind)

    override fun create(): Any = CoilDrawablePullover(target as Context, null)

    private val handlers: Array<out DataResolver> get() = target as Array<out DataResolver>

    override fun resolveAdUrl(url: String?): String? = handlers.firstNotNullOfOrNull { it.resolveAdUrl(url) }

    override fun resolveClickUrl(url: String?): String? = handlers.firstNotNullOfOrNull { it.resolveClickUrl(url) }
}
