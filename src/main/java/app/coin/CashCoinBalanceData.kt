/*
 * Pairs a gold-coin balance with sign-in info as one immutable value, and its toString prints both
 * fields by name.
 */
package app.coin

import com.fenlevel.network.data.GoldCoinVo
import com.fenlevel.network.data.SignInInfoVo

data class CashCoinBalanceData(val balance: GoldCoinVo, val signInInfoVo: SignInInfoVo){
    override fun toString(): String {
        return "CashCoinBalanceData(balance=$balance, signInInfoVo=$signInInfoVo)"
    }
}
