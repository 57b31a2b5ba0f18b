/*
 * The task section of the coin page: its name and its tasks.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class TaskModuleVo(
    val moduleName: String = "",
    val taskInfoList: List<TaskInfoVo> = emptyList(),
)
