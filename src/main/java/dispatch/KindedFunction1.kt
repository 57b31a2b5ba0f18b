/*
 * A one-argument function whose kind picks an action. Kinds 0 to 13 forward to library helpers,
 * and 14 configures Json options. Kinds 15 and 21 copy server responses into user and
 * withdraw-notification state, and 19 handles a refresh failure. Kinds 22 to 27 test characters.
 * Kind 28 and above return the element cast to a coroutine type, or null. Branches that return
 * nothing fall through to Unit.
 */
package dispatch

import app.ads.StrategyItem
import app.view.cache.EventBus
import app.cache3.MainThread
import com.tormelin.shennong.utils.ErrorEvent
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1_2
import com.inmobi.media.I2
import com.inmobi.media.Jh
import com.inmobi.media.Lg
import com.inmobi.media.Se
import com.inmobi.media.Vg
import com.inmobi.media.Wg
import com.inmobi.media.Wj
import com.inmobi.media.ci
import com.inmobi.media.d6
import com.inmobi.media.ki
import com.inmobi.media.r7
import com.inmobi.media.w3
import com.fenlevel.network.data.ClaimedUserVo
import com.fenlevel.network.data.GoldCoinOnlineEarnVO
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.network.data.WalletRespVO
import com.fenlevel.user.UserManager
import com.fenlevel.welfare.WithdrawNotifyHelper
import jsonmodule.SerializerModules
import kotlinx.serialization.json.JsonBuilder as JsonOptions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.g0_2
import kotlinx.serialization.modules.SerializersModule
import org.json.JSONObject

class KindedFunction1(val kind:Int) : Function1<Any?, Any?>{
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0 -> {
                return B1_2.a(p1 as AppSetIdInfo)
            }
            1 -> {
                return Jh.a(p1 as I2)
            }
            2 -> {
                return Lg.a(p1 as String)
            }
            3 -> {
                return Lg.b(p1 as String)
            }
            4 -> {
                return  Se.a(p1 as Map.Entry<*, *>)
            }
            5 -> {
                return  Vg.a(p1 as Wg)
            }
            6 -> {
                return  Wj.a(p1 as I2)
            }
            7 -> {
                return  ci.b(p1 as ki)
            }
            8 -> {
                return  ci.a(p1 as ki)
            }
            9 -> {
                return  ci.c(p1 as ki)
            }
            10 -> {
                return  ci.a(p1 as JSONObject)
            }
            11 -> {
                return  d6.a(p1 as Int)
            }
            12 -> {
                return  r7.a(p1 as ci)
            }
            13 -> {
                return  w3.a(p1 as I2)
            }
            14 -> {
                p1 as JsonOptions

                // These options accept NaN and Infinity, unquoted strings and unknown keys. They
                // also write default values, and turn nulls or unknown enum values into property
                // defaults where a default exists.
                p1.allowSpecialFloatingPointValues = true
                p1.isLenient = true
                p1.ignoreUnknownKeys = true
                p1.encodeDefaults = true
                // Reading value initializes the lazy module on first use.
                p1.serializersModule = SerializerModules.lazyModule.value as SerializersModule
                p1.coerceInputValues = true
            }

            15 -> {
                val resVo = p1 as WalletRespVO?

                if (resVo != null) {
                    // A null response, or no current user, leaves coin and bonus unchanged.
                    UserManager.currentUser?.run {
                        coin = resVo.coin
                        bonus = resVo.bonus
                    }
                }

            }
            16 -> {
                (p1 as com.angcyo.tablayout.q_2).x = 2131297755
            }
            17 -> {
                // Kinds 17 and 18 only check the argument's type and return Unit.
                p1 as Boolean
            }
            18 -> {
                p1 as Boolean
            }
            19 -> {
                p1 as Throwable
                // The throwable itself is unused. On the thread of MainThread.looper the refresh
                // flag is cleared directly; on any other thread an ErrorEvent is posted instead.
                if (MainThread.looper.isCurrentThread()) {
                    UserManager.isRefreshing = false
                } else {
                    EventBus.post(ErrorEvent(false, 2))
                }
            }
            20 -> {
                return (p1 as StrategyItem).toString()
            }
            21 -> {
                val claimedUserList: List<ClaimedUserVo?>
                val signIn = p1 as SignInQueryVO?
                val goldCoinOnlineEarnVO: GoldCoinOnlineEarnVO? =
                    signIn?.goldCoinOnlineEarn
                claimedUserList =
                    if (signIn == null || goldCoinOnlineEarnVO == null) {
                        emptyList()
                    } else {
                        goldCoinOnlineEarnVO.claimedUserList ?: emptyList()
                    }
                // The index is reset before the list is replaced, so iteration starts again from
                // the first claim.
                WithdrawNotifyHelper.currentIndex = 0
                val claims = WithdrawNotifyHelper.claimsList
                claims.clear()
                claims.addAll(claimedUserList)
                WithdrawNotifyHelper.tryStartPush()
                // The cycle count never drops below 10: an interval of 30 gives 30, while 5 or a
                // missing interval gives 10.
                WithdrawNotifyHelper.cycleCount =
                    Math.max(
                        10, signIn?.goldCoinOnlineEarn
                            ?.withdrawInterval ?: 0
                    )
            }

            // Kinds 22 to 27 are the character checks of the ISO instant parser of kotlin.time.
            22 ->  return (p1 as Char) in '0'..'9'
            23 ->  return (p1 as Char) == ':'
            24 ->  return (p1 as Char) == '-'
            25 ->  return (p1 as Char) == ':'
            26 ->  return (p1 as Char) == 'T' || p1 == 't'
            27 ->  return (p1 as Char) == '-'
            // Kind 28 and every higher kind return null when the element is not of the cast type.
            28 -> return (p1 as CoroutineContext.Element) as? kotlinx.coroutines.y_2
            else -> return (p1 as CoroutineContext.Element) as? g0_2
        }

        return Unit
    }
}
