/*
 * One follow-up step that a callback hands to a thread, chosen by kind; target is the callback
 * that made it:
 * 11 the billing service disconnected (DispatchingStateListener), told to its connection on the
 *    main thread;
 * 14 the main process's start ran androidx.startup (fenlevel StartupTask): the analytics services
 *    are initialized;
 * 15 a deep link resolved by DeepLinkPreUploader, queued and opened like an AppsFlyer link;
 * 16 the open-screen ad closed (OpenAdCallback): its activity stops waiting;
 * 18 the remote config values (a map), logged while the debug switch is on;
 * 25 a Google Play payment succeeded (RefreshCallback): the pay screen reports it and closes;
 * 26 the order fix failed (OrderFixCallback): the fix ends.
 */
package app.webview

import android.util.Log
import app.ads3.AdShareUtils
import app.callback2.RefreshCallback
import billing.OrderFixCallback
import com.fenlevel.DeepLinkDispatcher
import com.fenlevel.DeepLinkPreUploader
import com.fenlevel.OpenAdCallback
import com.ralmetix.BillingConnection
import com.ralmetix.DispatchingStateListener
import com.ralmetix.app.iCDPayGooglePlayPay
import com.ralmetix.business.GoogleOrderFixService
import com.tormelin.frame.activity.BaseActivity
import fenlevel.callback.StartupTask

class HideWaitingTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            11 -> (target as DispatchingStateListener).manager.notifyDisconnected()
            14 -> AdShareUtils.getAnalyticsServices()?.init((target as StartupTask).application)
            15 -> {
                DeepLinkDispatcher.pendingLinks.add((target as DeepLinkPreUploader).holder)
                DeepLinkDispatcher.flushPending()
            }
            16 -> ((target as OpenAdCallback).activityRef.get() as? BaseActivity)?.hideWaiting()
            18 -> Log.d("RemoteConfig", target.toString())
            25 -> ((target as RefreshCallback).activity.get() as iCDPayGooglePlayPay?)?.notifyPaySuccess()
            26 -> GoogleOrderFixService.onFixFinished((target as OrderFixCallback).service)
        }
    }
}
