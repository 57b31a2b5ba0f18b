/*
 * One object plays several callback roles, all of which read the untyped presenter field. As a
 * delegated property it exposes and replaces presenter. As a countdown listener it forwards the
 * end of a countdown to the owner chosen by mode. As the other listener it resumes or halts a
 * countdown view's ticking on selection changes. Each role casts presenter to a different type, so
 * the constructor value must match the method that will be called.
 */
package app.store

import app.recommend.SelectionListener
import com.tormelin.widgets.CustomCountDowView
import com.fenlevel.shop.ShopCardHolder
import com.fenlevel.shop.ShopItemData as ShopItem
import com.fenlevel.shop.ShopItemHolder
import countdown.CountDownListener
import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CountDownCallback(private var presenter: Any?, private  val mode: Int) : CountDownListener, ReadWriteProperty<com.angcyo.dsladapter.internal.b, Any?>, SelectionListener {

    override fun getValue(thisRef: com.angcyo.dsladapter.internal.b, property: KProperty<*>): Any? {
        return presenter
    }

    override fun setValue(thisRef: com.angcyo.dsladapter.internal.b, property: KProperty<*>, value: Any?) {
        presenter = value
        thisRef.h = null
    }

    // The mode selects which owner is notified once the countdown ends.
    override fun startCountdown(v: CustomCountDowView) {
        // Mode 0 expects a DialogConfig whose listener is a Callback2 and calls onHide. Mode 2
        // expects a ShopItemHolder, and any other mode expects a ShopCardHolder; each passes
        // itself and its data, cast to ShopItem.
        when (mode){
            0 ->((presenter as DialogConfig).listener as Callback2).onHide()
            2 ->(presenter as ShopItemHolder).shopListener.onCountDownEnd(presenter as ShopItemHolder, (presenter as ShopItemHolder).data as ShopItem)
            else ->(presenter as ShopCardHolder).shopListener.onCountDownEnd(presenter as ShopCardHolder, (presenter as ShopCardHolder).data as ShopItem)
        }
    }

    override fun onSelectionChanged(isVisible: Boolean) {
        // In this role presenter must be a WeakReference to the countdown view; a collected view
        // yields null.
        val v = (presenter as WeakReference<CustomCountDowView>).get()
        // Only a running view is touched. Becoming visible calls resumeTick, and hiding removes
        // the pending tick runnable, so no further tick fires until resumeTick is called.
        if(!com.facebook.appevents.i.isViewDead(v) && v!!.isRunning ){
            if(isVisible) v.resumeTick() else v.tickRunnable?.let { v.removeCallbacks(it) }
        }
    }

    override fun pauseCountdown(v: CustomCountDowView) {}

    private fun stopCountdown(v: CustomCountDowView) {}

    private fun resetCountdown(v: CustomCountDowView) {}

    private fun resumeCountdown(v: CustomCountDowView) {}

}
