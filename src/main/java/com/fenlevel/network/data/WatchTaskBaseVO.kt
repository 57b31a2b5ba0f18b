package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 任务信息基础模型
 * @param title 任务标题
 * @param description 任务描述
 * @param currentProgress 当前完成的进度
 * @param maxProgress 任务最大进度
 * @param href 任务跳转链接
 * @param taskId 任务ID
 * @param styleType 任务样式类型
 * @param mostDescription 最高收益描述
 * @param btnTitle 按钮标题
 * @param claimStatus 任务领取状态
 * @param watchTaskType 任务类型（例如：push开启任务21/网赚任务53）
 * @param positionId 广告位ID
 * @param addtionTask 附加任务
 * @param taskSecond 任务时长
 * @param platformAdConfig 广告配置
 * @property periodText 任务周期显示文本
 * @property taskTypeText 任务类型显示文本
 * @param sort 任务排序
 * @param taskCycle 任务周期（1:单次 2:每日 3 七日 34:按活动时间）
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class WatchTaskBaseVO(
    @JsonNames("maxGetBonus")
    val maxGetBonus: Int = 0,
    @JsonNames("maxGetMoney")
    val maxGetMoney: Float = 0F,
    @JsonNames("maxGetBonusDesc")
    val maxGetBonusDesc: String = "",
    @JsonNames("maxGetMoneysDesc")
    val maxGetMoneysDesc: String = "",
    @JsonNames("claimStatus")
    val claimStatus: Int = 0,
    @JsonNames("title")
    val title: String = "",
    @JsonNames("description")
    val description: String = "",
    @JsonNames("watchTaskType")
    val watchTaskType: Int = 0,
    @JsonNames("canGetMaxBonus")
    val canGetMaxBonus: Int = 0,
    @JsonNames("canGetMaxMoneys")
    val canGetMaxMoneys: Float = 0F,
    @JsonNames("href")
    val href: String = "",
    @JsonNames("styleType")
    val styleType: Int = 0,
    @JsonNames("mostDescription")
    val mostDescription: String = "",
    @JsonNames("btnTitle")
    val btnTitle: String = "",
    @JsonNames("taskId")
    val taskId: String = "",
    @JsonNames("sort")
    val sort: Int = 0,
    @JsonNames("taskSecond")
    val taskSecond: Int = 0,
    @JsonNames("addtionTask")
    val addtionTask: AddtionTaskVO? = null,
    @JsonNames("taskCycle")
    val taskCycle: Int = 0,
    @JsonNames("currentProgress")
    val currentProgress: Int = 0,
    @JsonNames("watchCountDetail")
    val watchCountDetail: WatchCountDetail? = null,
    //各平台广告配置
    @JsonNames("platformAdConfig", "PlatformAdConfig")
    val platformAdConfig: List<AdConfigVO> = emptyList(),
    @JsonNames("positionId")
    val positionId: Int = 0,//广告位id 配置
    @JsonNames("maxProgress")
    val maxProgress: Int = 0,
    @JsonNames("relationId")
    val relationId: String = "",
    @JsonNames("onlineEarnTaskList")
    val onlineEarnTaskList: List<OnlineEarnTaskVO>? = null,
    @JsonNames("totalReward")
    val totalReward: String? = null,
) {
    /**
     * 任务周期显示文本
     */
    val periodText: String get() = when (taskCycle) {
        // Body properties with only a getter have no backing field, so they are recomputed on each
        // read and left out of serialization. A missing taskCycle decodes to 0, and 0 or any other
        // unlisted code yields an empty string, so the UI must handle blank text.
        1 -> "一次性"
        2 -> "每日"
        3 -> "7日"
        // 34 is its own code, not a step after 3, and it must stay in step with the taskCycle list
        // in the class doc.
        34 -> "按活动时间"
        else -> ""
    }
    
    /**
     * 任务类型显示文本
     */
    val taskTypeText: String get() = when (watchTaskType) {
        // Only 21 and 53 have labels. The default 0 and any new server type fall through to an
        // empty string.
        21 -> "push开启任务"
        53 -> "网赚任务"
        else -> ""
    }
}
