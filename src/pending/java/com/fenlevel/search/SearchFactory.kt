package com.fenlevel.search

import com.fenlevel.R
import accountsync.AccountSpecificationImpl
import accountsync.CompositeAccountSpecification
import accountsync.JCloudSyncAdapter
import accountsync.SyncSetup
import actions.BuildAction
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import animator.AnimatorDefaults
import animator.PropertyAnimator
import animator.ValuesHolder
import batchview.BatchHolder
import callbacks.FragmentNavigationDispatchers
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
import serialbuild.DescriptorBuilders
import serialdesc.ClassContextDescriptor
import serialdesc.Descriptor
import serialdesc.DescriptorImpl
import serialdesc.ObjectKind
import serialdesc.OpenKind
import serializers.ObjectTypeSerializer
import serializers.PolymorphicTypeSerializer
import serialinternal.DescriptorUtils
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource

/**
 * Produces a different object for each value of i. data must be the type that branch casts to, or
 * the cast throws ClassCastException.
 */
class SearchFactory(private val data:Any, private val i:Int):()->Any?{

    override fun invoke(): Any? {
        return when(i){
            // Scoped to the activity, so repeated calls return the same view model for it.
            0 -> ViewModelProvider(data as SearchActivity).get(SearchViewModel::class.java)

            1 -> SearchIndexHotSeriesAdapter((data as SearchIndexView).context)

            2 -> SearchResultAdapter((data as SearchResultView).context)

            3 -> SearchTipAdapter((data as SearchTipAdapterHolder).context, AdFlowController(10))

            // Builds a 1000 ms translationX animation on the image view, from -d1 to d313.
            4 -> {
                val startOffset = ResourceUtils.getDimension(R.dimen.d1)
                val endOffset = ResourceUtils.getDimension(R.dimen.d313)
                val holder = data as RechargePageHolder
                val target = holder.binding.imageView
                val values = floatArrayOf(-startOffset, endOffset)
                val animator = PropertyAnimator()
                // Puts the animator into a fresh, unstarted state before it is configured.
                animator.listeners = null
                animator.seekTime = -1L
                animator.playingState = 0
                animator.startedDelay = false
                animator.repeatCount = 0
                animator.running = false
                animator.initialized = false
                animator.duration = 300L
                animator.interpolator = AnimatorDefaults.DEFAULT_INTERPOLATOR
                animator.updateListeners = null
                animator.target = target
                // Rename the first values holder to the animated property
                val currentHolders = animator.values
                if (currentHolders != null) {
                    val valuesHolder = currentHolders[0]
                    val oldName = valuesHolder.propertyName
                    valuesHolder.propertyName = "translationX"
                    animator.valuesMap.remove(oldName)
                    animator.valuesMap.put("translationX", valuesHolder)
                }
                animator.propertyName = "translationX"
                animator.initialized = false
                val holders = animator.values
                if (holders != null && holders.size != 0) {
                    if (holders.size == 0) {
                        animator.setValues(ValuesHolder("", values))
                    } else {
                        holders[0].setFloatValues(values)
                    }
                    animator.initialized = false
                } else {
                    // When there are no holders, the animator's own property is preferred over the
                    // "translationX" name.
                    val property = animator.property
                    if (property != null) {
                        animator.setValues(ValuesHolder(property, values))
                    } else {
                        animator.setValues(ValuesHolder("translationX", values))
                    }
                }
                // Replaces the 300 ms duration and default interpolator set above.
                animator.duration = 1000L
                animator.interpolator = AccelerateDecelerateInterpolator()
                val listener = BaseListenerHolder(holder)
                // The list was nulled above, so it must be created before the listener is added.
                if (animator.listeners == null) {
                    animator.listeners = ArrayList()
                }
                animator.listeners.add(listener)
                animator
            }

            5 -> AbstractLongTimeSource.a(data as AbstractLongTimeSource)

            6 -> (data as RecommendDialogBase).let { dialog ->
                PayWayAdapter(dialog.hostActivity, kotlinx.serialization.json.internal.i(dialog))
            }

            7 -> (data as BatchHolder).let { d ->
                BatchAdapter(d.hostActivity, FragmentNavigationDispatchers(d, 28))
            }

            8 -> {
                val serializer = data as PolymorphicTypeSerializer
                // An open polymorphic descriptor with no element descriptors, wrapped so that it
                // carries the serializer's base class.
                val descriptor = DescriptorBuilders.build(
                    "kotlinx.serialization.Polymorphic", OpenKind.OPEN, arrayOf<Descriptor>(),
                    BuildAction(serializer, 26)
                )
                ClassContextDescriptor(descriptor, serializer.baseClass)
            }

            // The first element must be a KType. An empty list throws, and the classifier itself
            // may be null.
            9 -> ((data as ArrayList<*>)[0] as KType).classifier

            10 -> (data as DescriptorImpl).let { DescriptorUtils.hashCodeOf(it, it.typeParams) }

            11 -> JCloudSyncAdapter(data as AppAccountAuthenticatorService)

            // A composite that holds a single specification.
            12 -> CompositeAccountSpecification(listOf(AccountSpecificationImpl((data as SyncSetup).context)))

            else -> DescriptorBuilders.build(
                "kotlin.Unit", ObjectKind.OBJECT, arrayOf<Descriptor>(),
                BuildAction(data as ObjectTypeSerializer, 28)
            )
        }
    }
}
