/*
 * Runs a delayed job chosen by mode. Mode 0 passes timeMillisToAdd to tk.a. Any other mode asks
 * the Graph API path "app" for the auto_event_setup_enabled flag, using the advertiser ID, and
 * stores the flag with timeMillisToAdd as its time. The fetch runs only when CrashGuard has not
 * blocked F_2, F_2.f.a() is true, the app settings load with h set and an advertiser ID exists.
 * Any throw is reported to CrashGuard instead of escaping.
 */
package dispatch

import android.os.Bundle
import com.facebook.GraphRequest
import com.facebook.F_2
import com.facebook.internal.D_2
import com.facebook.internal.b
import com.facebook.t_2
import com.inmobi.media.tk
import app.fensatix.ErrorLogger as CrashGuard
import org.json.JSONObject

class DelayedTask(val timeMillisToAdd: Long, val mode: Int) : Runnable {
    override fun run() {
        when (this.mode) {
            0 -> {
                tk.a(timeMillisToAdd)
            }

            else -> {
                if (!CrashGuard.isBlocked(F_2::class.java)) {
                    try {
                        if (F_2.f.a()) {
                            val appSettings = D_2.h(t_2.b(), false)
                            if (appSettings != null && appSettings.h) {
                                val identifiers = b.a(t_2.a())
                                val advertiserId: String? = identifiers?.a()
                                if (advertiserId != null) {
                                    val bundle = Bundle()
                                    bundle.putString("advertiser_id", advertiserId)
                                    bundle.putString("fields", "auto_event_setup_enabled")
                                    val request = GraphRequest.newGraphPathRequest(null, "app", null)
                                    request.parameters = bundle
                                    // executeAndWait blocks the thread that runs this Runnable
                                    // until the response arrives.
                                    val json: JSONObject? = request.executeAndWait().jsonObject
                                    if (json != null) {
                                        val setting = F_2.g
                                        // A missing field reads as false.
                                        setting.c = json.optBoolean("auto_event_setup_enabled", false)
                                        setting.d = timeMillisToAdd
                                        F_2.a.m(setting)
                                    }
                                }
                            }
                        }
                        // This line runs after a fetch and after any skipped check, but not when
                        // something above it throws.
                        F_2.c.set(false)
                    } catch (e: Throwable) {
                        CrashGuard.report(F_2::class.java, e)
                    }
                }
            }
        }
    }
}
