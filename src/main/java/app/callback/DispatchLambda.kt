/*
 * Adapts many unrelated callbacks to one Function1 type. The constructor fixes a target object and
 * an integer kind. Each invoke casts the target and its argument to the types that kind expects,
 * then runs that kind's action. Kinds 0 and 17 to 20 update views, dialogs or app state, and most
 * of them return Unit. Kinds 1 to 16 forward to a static a method and return its result. The
 * remaining kinds build or inspect serialization descriptors and JSON elements, and any kind
 * outside 0 to 27 takes the last branch.
 */
package app.callback

import android.content.Context
import android.view.View
import app.dialog.LimitTimeViewHolder
import app.locale.LocaleMapDelegateImpl
import app.locale.LocaleMapDelegateProps
import app.serialization.ClassSerializerHolder
import app.serialization.PolymorphicSerializerHolder
import app.serialization.builtins.BuiltinSerializers
import app.serialization.descriptors.SealedDescriptorInfo
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serialization.descriptors.SerialDescriptorBuilder
import app.serialization.descriptors.SerialKinds
import app.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement as JsonNode
import app.startup.ResourceUtils
import app.util2.AppUtils
import com.facebook.appevents.i
import com.inmobi.media.Bh
import com.inmobi.media.Df
import com.inmobi.media.I2
import com.inmobi.media.La
import com.inmobi.media.Ne
import com.inmobi.media.Q5
import com.inmobi.media.V5
import com.inmobi.media.W
import com.inmobi.media.Z
import com.inmobi.media.a2_2
import com.inmobi.media.a6
import com.inmobi.media.ce
import com.inmobi.media.ci
import com.inmobi.media.ff
import com.inmobi.media.fk
import com.inmobi.media.hb
import com.inmobi.media.ib
import com.inmobi.media.ja
import com.inmobi.media.m4
import com.inmobi.media.r5_2
import com.inmobi.media.r7
import com.inmobi.media.te
import com.inmobi.media.va
import com.inmobi.media.xc
import com.fenlevel.ApplicationInit
import com.fenlevel.R
import com.fenlevel.cashcoin.dialog.LimitTimeDialog
import com.fenlevel.home.MainActivity
import com.fenlevel.home.tab.HomeTabAdapter
import com.fenlevel.home.tab.HomeTabHolder
import com.fenlevel.network.data.CoinFloatVo
import kotlinx.serialization.json.internal.o_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import java.util.Locale
import org.json.JSONObject

// A single Function1 that runs one of several callbacks, chosen by kind.
class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * A target or argument of the wrong type for the chosen kind fails with ClassCastException at
     * the cast, before that branch's action runs. Casts to nullable types let null through, while
     * casts to non-null types such as View throw on null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val triggerView = p1 as View
                val dialog = target as EpisDetailDialog2
                val safeBinding = dialog.binding
                // The toggle runs only when the dialog still has a binding and the call with the
                // view id and 800 returns true; otherwise the click does nothing.
                if (safeBinding != null && i.tryAcquire(triggerView.id, 800)) {
                    val expandParent = safeBinding.expandParent
                    if (expandParent.visibility == View.VISIBLE) {
                        // When collapsedMaxLines equals minLines, the text opens to fullMaxLines
                        // and the intro background is removed. Otherwise it returns to minLines
                        // with the background. For example, with minLines 3 and fullMaxLines 10,
                        // taps go 3, then 10, then 3.
                        val newMaxLines = if (dialog.collapsedMaxLines == dialog.minLines) {
                            expandParent.background = null
                            safeBinding.btnExpand.setImageResource(R.drawable.ic_expand)
                            dialog.fullMaxLines
                        } else {
                            expandParent.background = ResourceUtils.getDrawable(R.drawable.bg_intro)
                            safeBinding.btnExpand.setImageResource(R.drawable.ic_fold)
                            dialog.minLines
                        }
                        // Storing the new count on the dialog is what makes the next tap take the
                        // other branch.
                        dialog.collapsedMaxLines = newMaxLines
                        safeBinding.tvIntro.maxLines = newMaxLines
                    }
                }
                Unit
            }

            // Kinds 1 to 16 only cast and forward, returning whatever the static a call returns.
            1 -> Bh.a(
                target as Set<String?>?,
                p1 as m4?
            )

            2 -> La.a(
                target as La?,
                p1 as I2?
            )

            3 -> Q5.a(
                target as Q5?,
                p1 as JSONObject?
            )

            4 -> V5.a(
                target as V5?,
                p1 as JSONObject?
            )

            5 -> Z.a(
                target as Z?,
                p1 as W?
            )

            6 -> a2_2.a(
                target as a2_2?,
                p1 as a6?
            )

            // Short and Boolean are non-null casts, so kinds 7 and 8 throw on a null argument.
            7 -> ce.a(
                target as te?,
                p1 as Short
            )

            8 -> ci.a(
                target as ci?,
                p1 as Boolean
            )

            9 -> ff.a(
                target as ff?,
                p1 as Throwable?
            )

            10 -> fk.a(
                target as fk?,
                p1 as I2?
            )

            11 -> hb.a(
                target as ib?,
                p1 as W?
            )

            12 -> ja.a(
                target as ja?,
                p1 as a6?
            )

            13 -> r5_2.a(
                target as r5_2?,
                p1 as Throwable?
            )

            14 -> r7.a(
                target as Df?,
                p1 as ci?
            )

            15 -> va.a(
                target as va?,
                p1 as Ne?
            )

            16 -> xc.a(
                target as IntArray?,
                p1 as I2?
            )

            17 -> {
                // If the dialog has no view holder yet, the coin info is dropped.
                val vo = p1 as CoinFloatVo?
                val viewHolder = (target as LimitTimeDialog).viewHolder as LimitTimeViewHolder?
                viewHolder?.updateCoinInfo(vo)
                Unit
            }

            18 -> {
                val name = p1 as String
                val app = target as ApplicationInit
                // Returns the SharedPreferences instance named by the argument, in private mode,
                // rather than Unit.
                app.getSharedPreferences(name, Context.MODE_PRIVATE)
            }

            19 -> {
                val tipStr = p1 as CharSequence?
                val holder = (target as MainActivity).tabHolder
                if (holder != null) {
                    // A null tip throws here, but only when the activity has a tab holder; with no
                    // holder the argument is never read.
                    val tipText = tipStr!!
                    val tabs = holder.adapter.items
                    // Only the first tab whose id is 5 gets the tip; if none matches, no tab is
                    // changed or redrawn.
                    val idx = tabs.indexOfFirst { it.id == 5 }
                    if (idx != -1) {
                        tabs[idx].tipText = tipText
                        // notifyItemChanged redraws just that row after its tipText was changed in
                        // place.
                        holder.adapter.notifyItemChanged(idx)
                    }
                }
                Unit
            }

            20 -> {
                val mode = p1 as HomeTabAdapter.ColorMode
                val holder = target as HomeTabHolder
                // Any mode other than DARK gets bg_select2.
                if (mode == HomeTabAdapter.ColorMode.DARK) {
                    holder.tabView.background = ResourceUtils.getDrawable(R.drawable.bg_select)
                } else {
                    holder.tabView.background = ResourceUtils.getDrawable(R.drawable.bg_select2)
                }
                Unit
            }

            21 -> {
                val locale = p1 as Locale
                val persistentMap = target as Map<Locale, Any?>
                // A locale with no entry gives the delegate a null map.
                val map = persistentMap[locale] as Map<*, *>?
                val delegate = LocaleMapDelegateImpl(
                    map,
                    persistentMap, locale,
                    persistentMap, locale,
                    persistentMap, locale,
                    persistentMap, locale
                )
                // The property value read here is discarded; the branch returns the delegate
                // itself.
                delegate.getValue(null, LocaleMapDelegateProps.properties[3])
                delegate
            }

            22 -> (p1 as KTypeProjection).toString()

            23 -> {
                val node = p1 as JsonNode
                val encoder = target as o_2
                // The last entry of the encoder's a, cast to String, is passed along with the
                // node; an empty a makes last() throw NoSuchElementException.
                encoder.N(encoder.a.last() as String, node)
                Unit
            }

            24 -> {
                val element = p1 as JsonNode
                (target as Ref.ObjectRef<JsonNode>).element = element
                Unit
            }

            25 -> {
                val builder = p1 as SerialDescriptorBuilder
                builder.annotations = emptyList()
                Unit
            }

            26 -> {
                val builder = p1 as SerialDescriptorBuilder
                BuiltinSerializers.getStringDescriptor(String.Companion)
                SerialDescriptorBuilder.element(builder, "type", StringSerializer.descriptor)
                val holder = target as PolymorphicSerializerHolder
                // The value element is a polymorphic descriptor named after the base class, with
                // no child descriptors. For example, a base class Shape yields
                // kotlinx.serialization.Polymorphic<Shape>.
                SerialDescriptorBuilder.element(
                    builder, "value", AppUtils.createSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + holder.baseClass.simpleName + ">",
                        SerialKinds.POLYMORPHIC,
                        emptyArray<SerialDescriptor>()
                    )
                )
                builder.annotations = holder.annotations
                Unit
            }

            27 -> {
                val intValue = p1 as Int
                val info = target as SealedDescriptorInfo
                // Formats one element as its name and its serial name. With names ["a", "b"] and
                // index 1 whose descriptor's serialName is x.B, the result is "b: x.B". An index
                // past either array throws.
                info.names[intValue] + ": " + info.descriptors[intValue].serialName
            }

            else -> {
                // Here the target must be a ClassSerializerHolder. Its annotations replace the
                // builder's, whereas kind 25 clears them.
                val builder = p1 as SerialDescriptorBuilder
                val annotations = (target as ClassSerializerHolder).annotations
                builder.annotations = annotations
                Unit
            }
        }
    }
}
