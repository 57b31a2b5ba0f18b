package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 语言类
 */
@Serializable
data class LangInfo(

    //语言Id
    @JsonNames("langId", "LangId")
    val langId: Int = 0,

    //语言名
    @JsonNames("name", "Name")
    val name: String = "",

    //语言下载url
    @JsonNames("resourceUrl", "ResourceUrl")
    val resourceUrl: String = "",

    //语言下载md5
    @JsonNames("fileMD5", "FileMD5")
    val fileMD5: String = "",
)
