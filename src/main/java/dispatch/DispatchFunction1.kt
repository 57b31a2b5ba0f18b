/*
 * Bundles eleven unrelated single-argument callbacks behind one (Any?) -> Any? type, chosen by
 * caseIndex. receiver and payload are captured when the function is created, and p1 arrives with
 * each call. Some cases forward straight to other calls. The larger ones apply a chosen video
 * resolution, record the result of a local push, show a sign-in reward dialog or map an XML
 * attribute to a resource id. Cases that only act return Unit.
 */
package dispatch

import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.callback.ChoiceItem
import app.callback2.RefreshCallback
import app.date.DateUtils
import app.exception.AdContainerState
import com.tormelin.common.CommonUtils
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Hc
import com.inmobi.media.ci
import com.inmobi.media.gk
import com.inmobi.media.va
import com.fenlevel.R
import com.fenlevel.common.ResolutionHelper
import com.fenlevel.databinding.ResolutionChangeToastViewLayoutBinding
import com.fenlevel.push.CustomViewData
import com.fenlevel.push.LocalPushCache
import com.fenlevel.push.PickMessageResult
import com.fenlevel.push.ProfileInstallState
import com.fenlevel.push.PushRecord
import com.fenlevel.video.VideoHolderWrapper
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.welfare.WelfareFragmentViewHolder
import com.fenlevel.welfare.sign.SignResultExtraRewardDialog
import dev.b3nedikt.reword.transformer.a_2
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.Pair
import kotlin.jvm.internal.Ref
import storage.kv.KeyValueStore
import sign.reward.SignExtraRewardData

class DispatchFunction1(val caseIndex: Int, val receiver: Any?, val payload: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return Hc.a(receiver as Hc, payload as AdMetaInfo, p1 as InMobiNative)
            1 -> return Hc.a(receiver as Hc, payload as InMobiAdRequestStatus, p1 as InMobiNative)
            2 -> return Hc.a(receiver as Hc, payload as gk, p1 as InMobiNative)
            3 -> return va.a(receiver as va, payload as Ff, p1 as ci)
            4 -> {
                // The choice's value string must parse as an Int, otherwise toInt throws
                // NumberFormatException. A value of -1 is replaced by the current resolution for
                // the comparison only, so a choice of -1 takes the no-change branch, and -1 itself
                // is still what gets saved.
                val resScale = (p1 as ChoiceItem).value.toInt()
                val r = if (resScale != -1) resScale else ResolutionHelper.currentResolution().toInt()
                // The current resolution is read as a string and parsed, so it must also be
                // numeric.
                val currentResolution = ResolutionHelper.currentResolution().toInt()
                var changed = false

                // The custom toast is shown only when the chosen resolution differs from the
                // current one; otherwise a short fixed-message toast appears and changed stays
                // false.
                if (currentResolution != r) {
                    //显示提示Toast
                    val root = (receiver as VideoPlayerActivity).layoutInflater.inflate(
                        R.layout.resolution_change_toast_view_layout, null, false
                    )

                    // Both child views of the toast layout are required
                    var missingId = 2131297018
                    var content: TextView? = null
                    // content is filled only if this first lookup finds a view; when it stays
                    // null, the exception names the resource id held in missingId.
                    if (ViewBindings.findChildViewById<TextView>(root, 2131297018) != null) {
                        missingId = R.id.content
                        content = ViewBindings.findChildViewById<TextView>(root, R.id.content)
                    }
                    if (content == null) {
                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
                    }
                    // The inflated root is cast to LinearLayout, so the layout's root view must be
                    // one.
                    val layout = root as LinearLayout
                    ResolutionChangeToastViewLayoutBinding(layout, content)
                    // p1 is already smart-cast to ChoiceItem, so the chosen item's text becomes
                    // the toast message.
                    content.text = p1.text

                    CommonUtils.postViewMessage(layout)
                    changed = true
                } else {
                    // The resolution_key value in the setting store is written after both
                    // branches, so the choice is saved even when it matches the current
                    // resolution.
                    CommonUtils.showShortToast(2131886200)
                }

                //重置分辨率
                KeyValueStore.getStore("setting")
                    .putInt("resolution_key", resScale)

                (payload as VideoHolderWrapper).holder.let { holder ->
                    if (changed) {
                        // onResolutionChanged runs only after a change toast was shown, while
                        // refreshViews runs in both branches; both are skipped when currentHolder
                        // is null.
                        holder.currentHolder?.onResolutionChanged(holder.videoPlayerView)
                    }

                    holder.currentHolder?.refreshViews()
                }

                return Unit
            }
            5 -> {
                val message = receiver as CustomViewData
                val result = payload as PickMessageResult
                // When p1 is true, the message's position gets a new push record and the message
                // leaves its queue; when it is false, only the miss reason is logged.
                if (p1 as Boolean) {
                    val cache = ProfileInstallState.localPushCache()
                    val rule = message.pushRule()
                    // With no push rule, the cache stays unchanged, yet success is still logged
                    // and refresh still runs.
                    if (rule != null) {
                        val positionId = rule.positionId
                        val timeInMillis = Calendar.getInstance().timeInMillis
                        val today = DateUtils.DATE_FORMAT.format(timeInMillis)
                        // The lock covers the whole read-modify-write of records and queues, so
                        // the count update, the removal and the append are applied together.
                        synchronized(cache.lock) {
                            val record = cache.findRecord(positionId)
                            // The new count string is derived from the old record's today count
                            // and today's date; with no earlier record, null is passed.
                            val countString = LocalPushCache.nextIndexedKey(record?.todayPushCountString, today)
                            if (record != null) {
                                // Removing the old record before addLast keeps one record per
                                // position and moves it to the end of the list.
                                cache.pushRecords.remove(record)
                            }
                            cache.pushRecords.addLast(PushRecord(positionId, timeInMillis, countString))
                            val queue = cache.messagesByPosition[positionId]
                            // Only the first matching message is removed, and onQueuesChanged
                            // fires only when something was removed. A queue left empty is dropped
                            // from the map, so no position keeps an empty queue.
                            if (queue != null && queue.removeFirstOccurrence(message)) {
                                if (queue.isEmpty()) {
                                    cache.messagesByPosition.remove(positionId)
                                }
                                cache.saveMessages()
                            }
                            // onRecordsChanged fires whenever a rule exists, because a record is
                            // always appended in that path.
                            cache.saveRecords()
                        }
                    }
                    if (ProfileInstallState.isLogEnabled()) {
                        ProfileInstallState.logInfo("LocalPushManager success: localPushSingleRule=" + message.pushRule())
                    }
                } else {
                    if (ProfileInstallState.isLogEnabled()) {
                        ProfileInstallState.logInfo("LocalPushManager fail reason=" + result.missReason)
                    }
                }
                // refresh runs after both success and failure.
                ProfileInstallState.refresh()
                return Unit
            }
            6 -> {
                (p1 as SignExtraRewardData?)?.let {
                    val iActivity = (receiver as WelfareFragmentViewHolder).activity
                    val call = RefreshCallback(8, payload as WeakReference<WelfareFragmentViewHolder>)
                    val dialogFragment = SignResultExtraRewardDialog()
                    // The dialog is shown under the tag sign_result_dialog, with a value built
                    // from the activity, the callback, the result and the same dialog instance.
                    DialogFragmentHelper.showDialog(
                        iActivity,
                        dialogFragment,
                        com.facebook.applinks.b(1, iActivity, call, it, dialogFragment),
                        "sign_result_dialog"
                    )
                }
                return Unit
            }
            7 -> {
                // p1 is the attribute index. The pair always carries the attribute name, and its
                // second part is -1 unless the name is in the a_2 set and the value passes the
                // checks below.
                val key = (receiver as AttributeSet).getAttributeName(p1 as Int)
                // For example, an attribute whose name is not in the set yields Pair(name, -1)
                // without its value being read.
                return if ((payload as a_2).a().contains(key)) {
                    val value: String? = receiver.getAttributeValue(p1)
                    // The resource id is read only for a non-null value that starts with "@" and is
                    // not the literal "@0"; getAttributeResourceValue also falls back to -1 when
                    // the value is not a resource.
                    Pair(
                        key,
                        if (value != null
                            && value.startsWith("@")
                            && "@0" != value
                        ) receiver.getAttributeResourceValue(
                            p1,
                            -1
                        ) else -1
                    )
                } else {
                    Pair(key, -1)
                }
            }
            // Sequence.minus(payload)'s filter: drops the first element equal to the payload, once,
            // the BooleanRef receiver recording that it was dropped.
            8 -> {
                val removed = receiver as Ref.BooleanRef
                if (!removed.element && p1 == payload) {
                    removed.element = true
                    return false
                }
                return true
            }
            9 -> {
                val err = p1 as Throwable?
                val send = (payload as kotlinx.coroutines.sync.b).b
                (receiver as kotlinx.coroutines.sync.d_2).f(send)
                return Unit
            }
            else -> {
                val err = p1 as Throwable?
                (receiver as AdContainerState).handler.removeCallbacks(payload as com.unity3d.services.ads.operation.show.b)
                // Any caseIndex outside 0 to 9 lands here, after pending posts of the payload have
                // been removed from the ExceptionHolder's handler, so the payload will not run
                // later from that queue.
                return Unit
            }
        }
    }
}
