/*
 * Holds a three-argument Fl call on a parser, an owner and a BooleanRef until invoke runs.
 * caseIndex 0 calls Fl.b, and any other value calls Fl.a.
 */
package dispatch

import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlFlagCallable(val parser: XmlPullParser, val owner: Fl, val ref: Ref.BooleanRef, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> Fl.b(parser, owner, ref)
            else -> Fl.a(parser, owner, ref)
        }
    }
}
