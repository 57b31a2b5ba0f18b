/*
 * Holds one of two five-argument Fl.a calls on an XmlPullParser until invoke runs. Each public
 * constructor fixes caseIndex and stores its ref and list arguments in the shared refB and refA
 * fields, typed Serializable. invoke casts them back to the types that constructor accepted.
 */
package dispatch

import com.inmobi.media.Fl
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlRefCallable private constructor(val caseIndex: Int, val parser: XmlPullParser, val owner: Fl, val list: ArrayList<*>, val refB: Serializable, val refA: Serializable) : () -> Any? {
    /**
     * Case 0 stores the ArrayList in refB and the ObjectRef in refA, which matches the casts in
     * invoke.
     */
    constructor(parser: XmlPullParser, owner: Fl, list: ArrayList<*>, refA: Ref.ObjectRef<*>, refB: ArrayList<*>) : this(0, parser, owner, list, refB, refA)
    /**
     * Case 1 stores two BooleanRef values, which are passed to Fl.a in the order given.
     */
    constructor(parser: XmlPullParser, owner: Fl, refB: Ref.BooleanRef, refA: Ref.BooleanRef, list: ArrayList<*>) : this(1, parser, owner, list, refB, refA)

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> Fl.a(parser, owner, list, refA as Ref.ObjectRef<*>, refB as ArrayList<*>)
            else -> Fl.a(parser, owner, refB as Ref.BooleanRef, refA as Ref.BooleanRef, list)
        }
    }
}
