/*
 * Builds or computes a value from `target` and `argument` for an integer `kind`, letting one
 * function class serve many call sites that need a value on demand. Kinds 0–4 forward to static
 * helpers. Kinds 5–10 create store list adapters from a Context. Kinds 11–15 run reporting, cash,
 * ad and gesture steps, yielding Unit where the call returns nothing. Kind 16 builds a JSON
 * name-to-index map for a serial descriptor, and kinds 17–20 inflate dialog layouts, bind their
 * children by ID and return the binding. Any other kind builds a serial descriptor from enum
 * values. Casts select the expected types, so a mismatched kind and target throws
 * ClassCastException.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import builtins.EnumValuesHolder
import builtins.PluginGeneratedSerialDescriptor
import com.fenlevel.BaseActivity
import com.fenlevel.databinding.DialogTalvoTecBatchChilrenLayoutBinding
import com.fenlevel.databinding.DialogTalvoTecCardChilrenLayoutBinding
import com.fenlevel.databinding.DialogTalvoTecCoinChilrenLayoutBinding
import com.fenlevel.databinding.DialogTalvoTecVipChilrenLayoutBinding
import com.fenlevel.home.storetab.adapter.StoreH10Adapter
import com.fenlevel.home.storetab.adapter.StoreH15Adapter
import com.fenlevel.home.storetab.adapter.StoreH2Adapter
import com.fenlevel.home.storetab.adapter.StoreH7Adapter
import com.fenlevel.home.storetab.adapter.StoreH8Adapter
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.search.ClickListenerWrapper
import com.fenlevel.video.VideoActivityViewHolder
import com.fenlevel.video.VideoHolderCallback
import com.fenlevel.video.WeakVideoHolder
import com.fenlevel.zone.ndaction.AdStrategy
import kotlinx.serialization.descriptors.SerialKind as DescriptorKinds
import kotlinx.serialization.descriptors.SerialDescriptor
import ui.gesture.TouchGestureHandler
import json.JsonConfigContext
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.l_2
import metrics.MetricsReporter
import app.recommend.BatchRecommendHolder
import app.recommend.RecommendHolder
import app.locale.MetricsSource
import app.store.ButtonBinder
import store.StoreH10Holder
import store.StoreH15Holder
import app.store.StoreH2Holder
import app.store.StoreH7Holder
import app.store.StoreH8Holder

/**
 * Function that creates or computes a value from [target] and [argument], selected by [kind].
 */
class ValueFactory(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        // Negative kinds and every kind above 20 all reach the else branch.
        return when (kind) {
            0 -> com.inmobi.ads.InMobiBanner.a(target as com.inmobi.ads.InMobiBanner, argument as ByteArray)
            1 -> com.inmobi.media.Ao.a(target as android.view.View, argument as com.inmobi.media.zo)
            2 -> com.inmobi.media.c_2.a(target as com.inmobi.media.c_2, argument as com.inmobi.media.u5_2)
            3 -> com.inmobi.media.q_2.a(target as android.content.Context, argument as com.inmobi.media.k_2)
            4 -> com.inmobi.media.tn.a(target as android.view.View, argument as com.inmobi.media.sn)
            5 -> {
                (argument as StoreH10Holder).callback
                // `argument` must still be a StoreH10Holder, or the cast throws before the adapter
                // is built; kinds 7 and 8 behave the same way for their holder types.
                StoreH10Adapter(target as Context)
            }
            6 -> {
                val callback = (argument as ButtonBinder).callback
                // Builds the same adapter type as kind 10, but takes the callback from a
                // ButtonBinder rather than a StoreH8Holder.
                StoreH8Adapter(target as Context, callback)
            }
            7 -> {
                (argument as StoreH15Holder).callback
                StoreH15Adapter(target as Context)
            }
            8 -> {
                (argument as StoreH2Holder).callback
                val context = target as Context
                val adapter = StoreH2Adapter(context)
                // Only a BaseActivity context has its shared player switched to muted preview
                // mode. Other contexts get the adapter alone.
                if (context is BaseActivity) {
                    context.getPlayerHolder().previewMode = true
                    val size = com.facebook.appevents.i.getScreenSize()
                    val holder = context.getPlayerHolder()
                    val halfW = (size[0] / 2).toFloat()
                    val halfH = (size[1] / 2).toFloat()
                    // `displayRect` becomes a 1×1 rectangle at the screen centre. With size [1080,
                    // 2340] it is (540, 1170, 541, 1171); an odd width such as 1081 still gives
                    // 540, because the division is done on integers.
                    holder.displayRect.set(halfW, halfH, halfW + 1, halfH + 1)
                    val playerHolder = context.getPlayerHolder()
                    // When the player holder has no view, both mute steps are skipped.
                    playerHolder.playerView?.enableMute = true
                    playerHolder.playerView?.setMute(true)
                }
                // Set for every context type, not only BaseActivity.
                adapter.previewEnabled = true
                adapter
            }
            9 -> {
                val callback = (argument as StoreH7Holder).callback
                StoreH7Adapter(target as Context, callback)
            }
            10 -> {
                val callback = (argument as StoreH8Holder).callback
                StoreH8Adapter(target as Context, callback)
            }
            // Yields whatever `report` returns.
            11 -> MetricsReporter.report(target as MetricsReporter, argument as MetricsSource)
            // Kinds 12 and 13 run only for their effect and yield Unit.
            12 -> {
                (target as com.fenlevel.cashcoin.CoinCashFragmentViewHolder).toExchange(argument as com.fenlevel.network.data.WithdrawalLevelVo, false)
                Unit
            }
            13 -> {
                (target as com.fenlevel.cashcoin.BonusGetResultHandler).showEarnMoreDialog(argument as com.fenlevel.network.data.BonusGetRespVO)
                Unit
            }
            14 -> {
                val holder = target as WeakVideoHolder
                val strategy = argument as AdStrategy
                // The video holder is reached through `holderRef`; once that reference is cleared,
                // kind 14 does nothing.
                val activityHolder = holder.holderRef.get() as VideoActivityViewHolder?
                if (activityHolder != null) {
                    val item = activityHolder.currentHolder?.data?.episItem
                    // An ad is tried only for an inter-ad episode that is not yet dismissed.
                    if (item != null && item.isInterAd && !holder.dismissed) {
                        // Stores the result of `tryShowAd`, so once it returns true, later runs
                        // skip the attempt.
                        holder.dismissed = activityHolder.tryShowAd(
                            strategy,
                            VideoHolderCallback(holder, 2),
                            false
                        )
                    }
                }
                Unit
            }
            15 -> {
                val player = target as VideoPlayerView
                val callback = player.gestureCallBack
                // The handler is built from the player's own gesture callback, with `argument`
                // supplying the Context.
                TouchGestureHandler(player, argument as Context, callback)
            }
            16 -> {
                // Maps every accepted element name (alternative names included, lower-cased when case-insensitive) to its index
                val out = LinkedHashMap<String, Int>()
                val config = argument as JsonConfigContext
                val caseInsensitive = config.configuration.caseInsensitive
                val desc = target as SerialDescriptor
                // Names are lower-cased only when the configuration is case-insensitive and the
                // descriptor is an enum. Otherwise names stay as written, and element names
                // themselves are not added at all.
                val lower = caseInsensitive && desc.kind == DescriptorKinds.ENUM
                l_2.q(desc, config)
                for (i in 0 until desc.elementsCount) {
                    val annotations = desc.getElementAnnotations(i).filterIsInstance<JsonNames>()
                    // An element with no JsonNames annotation, or with more than one, adds no
                    // alternative names.
                    val single = annotations.singleOrNull()
                    if (single != null) {
                        for (name in single.names) {
                            val resolved = if (lower) name.lowercase() else name
                            l_2.f(out, desc, resolved, i)
                        }
                    }
                    // For a case-insensitive enum element "Red" annotated with
                    // JsonNames("crimson"), the map gets "crimson" → 0 and "red" → 0. Without
                    // case-insensitivity it gets only "crimson" → 0.
                    if (lower) {
                        val lowerName = desc.getElementName(i).lowercase()
                        l_2.f(out, desc, lowerName, i)
                    }
                }
                // When no name was added, the result comes from `emptyMap` rather than the empty
                // LinkedHashMap.
                if (out.isEmpty()) emptyMap<String, Int>() else out
            }
            17 -> {
                // The layout is inflated with no parent and no attaching. Its root must be a
                // ConstraintLayout, which the cast below requires.
                val view = (target as FragmentActivity).layoutInflater.inflate(com.fenlevel.R.layout.dialog_return_recommend_batch_chilren_layout, null, false)
                // `missingId` always holds the ID being looked up. Lookups stop at the first miss,
                // and the exception names that child.
                var missingId = 2131296677
                val cancelView = ViewBindings.findChildViewById<TextView>(view, 2131296677)
                if (cancelView != null) {
                    missingId = 2131296780
                    val contentView = ViewBindings.findChildViewById<TextView>(view, 2131296780)
                    if (contentView != null) {
                        missingId = 2131297434
                        val ruleView = ViewBindings.findChildViewById<TextView>(view, 2131297434)
                        if (ruleView != null) {
                            val layout = view as ConstraintLayout
                            val binding = DialogTalvoTecBatchChilrenLayoutBinding(layout, cancelView, contentView, ruleView)
                            // The strike-through flag is ORed in, so the view's other paint flags
                            // are kept.
                            ruleView.paintFlags = ruleView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            // Clicks anywhere on the root go to the holder through wrapper kind
                            // 18.
                            layout.setOnClickListener(ClickListenerWrapper(argument as BatchRecommendHolder, 18))
                            return binding
                        }
                    }
                }
                // Reached only when one of the three lookups returns null; the message uses the
                // resource name of that ID.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            18 -> {
                val view = (target as FragmentActivity).layoutInflater.inflate(com.fenlevel.R.layout.dialog_return_recommend_card_chilren_layout, null, false)
                var missingId = 2131296502
                val ctvContentTip = ViewBindings.findChildViewById<TextView>(view, 2131296502)
                if (ctvContentTip != null) {
                    missingId = 2131296610
                    val btnCancel = ViewBindings.findChildViewById<TextView>(view, 2131296610)
                    if (btnCancel != null) {
                        missingId = 2131297744
                        // The guideline must exist for binding to succeed, even though the binding
                        // is built without it.
                        val guideLineV = ViewBindings.findChildViewById<Guideline>(view, 2131297744)
                        if (guideLineV != null) {
                            missingId = 2131297912
                            val tvConfirmReturn = ViewBindings.findChildViewById<TextView>(view, 2131297912)
                            if (tvConfirmReturn != null) {
                                val layout = view as ConstraintLayout
                                val binding = DialogTalvoTecCardChilrenLayoutBinding(layout, ctvContentTip, btnCancel, tvConfirmReturn)
                                // Root clicks go to the holder through wrapper kind 19.
                                layout.setOnClickListener(ClickListenerWrapper(argument as RecommendHolder, 19))
                                return binding
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            19 -> {
                val view = (target as FragmentActivity).layoutInflater.inflate(com.fenlevel.R.layout.dialog_return_recommend_coin_chilren_layout, null, false)
                // Six children are looked up in order. The first one not found decides `missingId`
                // and the exception message.
                var missingId = 2131296384
                val cancelView = ViewBindings.findChildViewById<TextView>(view, 2131296384)
                if (cancelView != null) {
                    missingId = 2131296501
                    val tvBtnExchangeCoin = ViewBindings.findChildViewById<TextView>(view, 2131296501)
                    if (tvBtnExchangeCoin != null) {
                        missingId = 2131296503
                        val tvCurrentLevelTip = ViewBindings.findChildViewById<TextView>(view, 2131296503)
                        if (tvCurrentLevelTip != null) {
                            missingId = 2131296605
                            val tvAdsProgressTip = ViewBindings.findChildViewById<TextView>(view, 2131296605)
                            if (tvAdsProgressTip != null) {
                                missingId = 2131296612
                                val ctvNoticeTip = ViewBindings.findChildViewById<TextView>(view, 2131296612)
                                if (ctvNoticeTip != null) {
                                    missingId = 2131297432
                                    val confirmView = ViewBindings.findChildViewById<TextView>(view, 2131297432)
                                    if (confirmView != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = DialogTalvoTecCoinChilrenLayoutBinding(layout, cancelView, tvBtnExchangeCoin, tvCurrentLevelTip, ctvNoticeTip, confirmView)
                                        // Root clicks go to the holder through wrapper kind 20.
                                        // The confirm text then gets strike-through, with its
                                        // other paint flags kept.
                                        layout.setOnClickListener(ClickListenerWrapper(argument as RecommendHolder, 20))
                                        confirmView.paintFlags = confirmView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                        return binding
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            20 -> {
                val view = (target as FragmentActivity).layoutInflater.inflate(com.fenlevel.R.layout.dialog_return_recommend_vip_chilren_layout, null, false)
                // With a single required child, the Elvis throw names its ID directly and needs no
                // `missingId` tracking.
                val confirmReturnVip = ViewBindings.findChildViewById<TextView>(view, 2131296648)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296648))
                val layout = view as ConstraintLayout
                val binding = DialogTalvoTecVipChilrenLayoutBinding(layout, confirmReturnVip)
                // Root clicks go to the holder through wrapper kind 22.
                layout.setOnClickListener(ClickListenerWrapper(argument as RecommendHolder, 22))
                binding
            }
            else -> {
                val enumHolder = target as EnumValuesHolder<*>
                val values = enumHolder.values
                // The descriptor is named by `argument` and has one element per enum value, added
                // in the order of `values` and none optional. Values [A, B] give 2 elements, "A"
                // and "B".
                PluginGeneratedSerialDescriptor(argument as String, values.size).apply {
                    values.forEach { addElement(it.name, false) }
                }
            }
        }
    }
}
