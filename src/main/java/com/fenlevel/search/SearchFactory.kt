/*
 * Acts as a deferred builder: each instance holds one object and an integer selector, and invoking
 * it casts the object to the type that selector expects and builds or reads one value from it.
 * Selector 0 yields the SearchViewModel scoped to a SearchActivity. Selectors 1, 2, 3, 6 and 7
 * build adapters from a context, 4 builds an image animation, and the others read a time mark,
 * serialization values or account-sync objects. If the object's type does not match the selector,
 * invoking throws ClassCastException.
 */
package com.fenlevel.search

import com.fenlevel.R
import accountsync.AccountSpecificationImpl
import accountsync.CompositeAccountSpecification
import accountsync.JCloudSyncAdapter
import accountsync.SyncSetup
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.fenlevel.account.AdFlowController
import com.fenlevel.talvotec.batch.BatchAdapter
import com.fenlevel.search.adapter.SearchIndexHotSeriesAdapter
import com.fenlevel.search.adapter.SearchResultAdapter
import com.fenlevel.search.adapter.SearchTipAdapter
import com.fenlevel.shop.PayWayAdapter
import com.fenlevel.sync.AppAccountAuthenticatorService
import com.fenlevel.video.holder.BaseListenerHolder
import com.fenlevel.video.holder.RechargePageHolder
import app.recommend.RecommendDialogBase
import app.startup.ResourceUtils
import app.talvotec.TalvoTecDialog
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource

/**
 * Nothing is built when the instance is constructed; the work happens on each invoke, so invoking
 * twice creates two adapters or animators.
 */
class SearchFactory(private val data:Any, private val i:Int):()->Any?{

    override fun invoke(): Any? {
        // Any selector outside 0–12 falls to the else branch, which treats the object as a
        // KSerializer and returns its descriptor.
        return when(i){
            // ViewModelProvider keeps one SearchViewModel per activity, so repeated invocations
            // for the same activity return the same instance.
            0 -> ViewModelProvider(data as SearchActivity).get(SearchViewModel::class.java)

            1 -> SearchIndexHotSeriesAdapter((data as SearchIndexView).context)

            2 -> SearchResultAdapter((data as SearchResultView).context)

            3 -> SearchTipAdapter((data as SearchTipAdapterHolder).context, AdFlowController(10))

            4 -> {
                // The image starts shifted left by the d1 dimension and slides to d313 to the
                // right over 1000 ms. The animator is returned without being started, so the
                // caller must call start().
                val startOffset = ResourceUtils.getDimension(R.dimen.d1)
                val endOffset = ResourceUtils.getDimension(R.dimen.d313)
                val holder = data as RechargePageHolder
                val target = holder.binding.imageView
                val values = floatArrayOf(-startOffset, endOffset)
                ObjectAnimator.ofFloat(target, "translationX", *values).apply {
                    duration = 1000L
                    interpolator = AccelerateDecelerateInterpolator()
                    // The listener is given the same holder, which ties the animation's lifecycle
                    // callbacks to it.
                    addListener(BaseListenerHolder(holder))
                }
            }

            // Each invoke takes a new mark, so the returned mark measures time from that call.
            5 -> (data as AbstractLongTimeSource).markNow()

            6 -> (data as RecommendDialogBase).let { dialog ->
                PayWayAdapter(dialog.activity)
            }

            7 -> (data as TalvoTecDialog).let { d ->
                BatchAdapter(d.context)
            }

            8 -> (data as PolymorphicSerializer<*>).descriptor

            // Expects a non-empty list whose first element is a KType; an empty list throws
            // IndexOutOfBoundsException.
            9 -> ((data as ArrayList<*>)[0] as KType).classifier

            10 -> (data as SerialDescriptor).hashCode()

            11 -> JCloudSyncAdapter(data as AppAccountAuthenticatorService)

            12 -> CompositeAccountSpecification(listOf(AccountSpecificationImpl((data as SyncSetup).context)))

            else -> (data as KSerializer<*>).descriptor
        }
    }
}
