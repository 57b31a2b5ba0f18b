package animatable

/**
 * An animatable value of a vector animation: whether it is static (a single keyframe), its
 * keyframes, and the animation that plays them. Values override the parts they have.
 */
interface SizedContainer {
    fun isStatic(): Boolean

    /** The keyframes (none unless the value has them). */
    val items: List<Any>
        get() = emptyList()

    /** The keyframes, as the view cache holders name them. */
    fun getInstance(): List<*> = items

    /** The animation that plays the keyframes (none unless the value makes one). */
    fun buildStrategy(): Any? = null
}
