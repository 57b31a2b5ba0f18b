/*
 * Pairs a series with its pay page config as the data that VipPayDialog binds.
 */
package app.dialog

import com.fenlevel.network.data.PayPageConfigVo
import com.fenlevel.network.data.SeriesVO

data class TipSubData(val data: SeriesVO, val payConfig: PayPageConfigVo)
