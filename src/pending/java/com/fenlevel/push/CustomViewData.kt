package com.fenlevel.push

import com.fenlevel.message.LocalPushSingleRule
import com.fenlevel.message.LocalPushSingleRuleSerializer
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * A push kept for showing later as a local push: its data payload as JSON ([rawJson]), whose
 * "localPushSingleRule" (itself JSON) says when its position may push.
 */
class CustomViewData(val rawJson: String) {
    /** The push's rule, null when it has none or it can't be read. */
    fun parseRule(): LocalPushSingleRule? = try {
        val rule = JSONObject(rawJson).optString("localPushSingleRule")
        if (rule.isEmpty()) null else json.decodeFromString(LocalPushSingleRuleSerializer, rule)
    } catch (e: Exception) {
        null
    }

    fun pushRule() = parseRule()

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
