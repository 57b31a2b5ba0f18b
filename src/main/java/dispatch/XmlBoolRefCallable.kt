/*
 * Holds one of two Fl.a overloads over a parser, an owner and two BooleanRef values until invoke
 * runs. The two constructors differ only in argument order, and that order alone picks the case:
 * owner before refFirst gives case 1, and refFirst before owner gives case 0.
 */
package dispatch

import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlBoolRefCallable private constructor(val caseIndex: Int, val parser: XmlPullParser, val owner: Fl, val refFirst: Ref.BooleanRef, val refSecond: Ref.BooleanRef) : () -> Any? {
    constructor(parser: XmlPullParser, owner: Fl, refFirst: Ref.BooleanRef, refSecond: Ref.BooleanRef) : this(1, parser, owner, refFirst, refSecond)
    constructor(parser: XmlPullParser, refFirst: Ref.BooleanRef, owner: Fl, refSecond: Ref.BooleanRef) : this(0, parser, owner, refFirst, refSecond)
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> Fl.a(parser, refFirst, owner, refSecond)
            else -> Fl.a(parser, owner, refFirst, refSecond)
        }
    }
}
