package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 通用分页数据类
 * 
 * 用于封装列表数据的分页结果，包含数据行和总数。
 * 
 * @param T 列表项的数据类型
 * @property rows 当前页的数据行
 * @property total 总数据量
 */
@Keep
@Serializable
data class Pagination<T>(
    val rows: List<T>,
    val total: Int
)
