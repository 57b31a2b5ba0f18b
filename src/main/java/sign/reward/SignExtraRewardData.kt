/*
 * Pairs an extra-task report with the title the result dialog displays.
 */
package sign.reward

import com.fenlevel.network.data.ExtraTaskReportRespVO

data class SignExtraRewardData(val extraData : ExtraTaskReportRespVO, val title:String)
