/*
 * Wraps one of four fixed calls as a no-argument function, so the call can be built now and run
 * later through invoke. The three untyped arguments are cast only when invoke runs, so a wrong
 * argument type fails there with ClassCastException.
 */
package dispatch

import android.content.Context
import app.locale.MetricsSource
import app.strings.StringsHolder
import app.strings.StringsOwner
import com.inmobi.media.Eg
import com.inmobi.media.Fl
import com.inmobi.media.M0_2
import com.inmobi.media.e_2
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class DispatchCallable(val caseIndex: Int, val arg0: Any?, val arg1: Any?, val arg2: Any?) : () -> Any? {
    override fun invoke(): Any? {
        // Any caseIndex other than 0, 1 or 2 builds a StringsHolder from arg0's applicationContext
        // and arg1's resources.
        return when (caseIndex) {
            0 -> Fl.a(arg0 as XmlPullParser, arg1 as Fl, arg2 as ArrayList<*>)
            1 -> Fl.a(arg0 as XmlPullParser, arg1 as Fl, arg2 as Ref.IntRef)
            2 -> e_2.a(arg0 as () -> Unit, arg1 as M0_2, arg2 as Eg)
            else -> StringsHolder(
                arg2 as MetricsSource,
                (arg0 as Context).applicationContext,
                (arg1 as StringsOwner).resources
            )
        }
    }
}
