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

    /** Whether the payload is a JSON object that can be shown: it has a rule that reads. */
    fun isValid(): Boolean = parseRule() != null

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

/** Seconds of the day of an "HH:mm:ss" time (e.g. "22:00:00" is 79200), null when it does not read. */
internal fun String.toDaySeconds(): Int? {
    val parts = split(":").map { it.trim().toIntOrNull() ?: return null }
    if (parts.size != 3 || parts[0] !in 0..23 || parts[1] !in 0..59 || parts[2] !in 0..59) return null
    return parts[0] * 3600 + parts[1] * 60 + parts[2]
}
