/*
 * Keeps recent local push messages grouped by position id, along with per-position push records,
 * and stores both as JSON strings in the "setting" key-value store. It also works out how long to
 * wait before the next push for a given strategy. The constructor loads both collections under the
 * lock, and cacheMessage appends a message and saves the map. getPushDelay combines a global daily
 * limit, a global gap since the newest push and a nightly block window with each matching
 * message's own date range, daily count, interval and time-of-day ranges. Daily counts are kept as
 * "prefix_count" strings, which the companion helpers read and advance.
 */
package com.fenlevel.push

import storage.kv.KeyValueStore
import storage.kv.KeyValueStore2
import app.date.DateUtils
import java.util.ArrayDeque
import java.util.Date

/**
 * 控制推送频率策略，针对已有的本地推送消息条目的推送时机。
 */
internal class LocalPushCache(
    private val configProvider: ConfigProvider
) {
    /**
     * Held while loading at construction and while cacheMessage changes the message map.
     */
    @JvmField val lock = Any()
    private val configLazy = lazy { KeyValueStore.getStore("setting") }

    /**
     * Messages per position id, oldest first; a deque is trimmed against localPushCacheCount only
     * when cacheMessage adds to it.
     */
    @JvmField val messagesByPosition = mutableMapOf<Long, ArrayDeque<CustomViewData>>()

    /**
     * findRecord returns the first record with a matching position id, and each record's
     * todayPushCountString holds a "dateKey_count" string.
     */
    @JvmField val pushRecords = ArrayDeque<PushRecord>()

    /**
     * Messages are loaded before records; both read through getConfig(), which opens the store on
     * first use.
     */
    init {
        synchronized(lock) {
            loadMessages()
            loadRecords()
        }
    }

    fun cacheMessage(message: CustomViewData) {
        // A message whose rule cannot be parsed is dropped without being cached.
        val rule = message.parseRule() ?: return
        val positionId = rule.positionId
        synchronized(lock) {
            val deque = messagesByPosition.getOrPut(positionId) { ArrayDeque() }
            val cacheCount = configProvider.settings.value.getInt("localPushCacheCount", 5)
            // With the default limit of 5, adding a sixth message evicts the oldest one.
            if (deque.size >= cacheCount) {
                deque.pollFirst()
            }
            deque.addLast(message)
            // The whole map is rewritten to storage for every cached message.
            saveMessages()
        }
    }

    /**
     * 根据控制策略，计算同策略消息条目的推送延时毫秒数
     * 没有符合条件的推送时机时返回0
     */
    fun getPushDelay(strategy: Int, now: Long): Int {
        // todayKey is the prefix that parseIndexedCount must match, so counts saved under an
        // earlier date read as 0.
        val todayKey = DateUtils.DATE_FORMAT.format(now)
        val todayDateKey = DateUtils.DATE_FORMAT.format(now)
        // TIME_FORMAT is shared, so formatting happens while holding a lock on it.
        val todayTimeKey = synchronized(DateUtils.TIME_FORMAT) {
            DateUtils.TIME_FORMAT.format(Date(now))
        }
        val dayPushLimit = configProvider.settings.value.getInt("localPushDayLimit", 5)
        val totalMax = countToday(todayKey)
        val intervalDelay = getIntervalDelay(now)
        val blockDelay = getBlockDelay(now)
        // A limit of 0 or less disables this check; once the limit is reached, 0 is returned
        // without looking at any message.
        if (dayPushLimit > 0 && totalMax >= dayPushLimit) {
            return 0
        }
        var bestWeight = Int.MAX_VALUE
        var bestScore = Long.MAX_VALUE
        // Each candidate's delay is the largest of its own waits and the global waits; the
        // smallest positive delay across all matching messages wins.
        messagesByPosition.forEach { (positionId, deque) ->
            val record = findRecord(positionId)
            deque.forEach { item ->
                if (!item.isValid()) return@forEach
                val rule = item.parseRule() ?: return@forEach
                if (rule.localPushStrategy != strategy) return@forEach
                // 2. 策略时间范围
                val startDay = rule.strategyStartTime
                val endDay = rule.strategyEndTime
                if (!startDay.isNullOrEmpty() && !endDay.isNullOrEmpty()) {
                    // Dates compare as strings, so start and end must sort the same way as
                    // DATE_FORMAT output; if either is missing, the date check is skipped.
                    if (todayDateKey < startDay || todayDateKey > endDay) return@forEach
                }
                // 3. 天级上限：看本条目今日已推次数
                val todayCount = parseIndexedCount(todayKey, record?.todayPushCountString)
                if (rule.pushCount > 0 && todayCount >= rule.pushCount) return@forEach

                val timeRanges = rule.timeRanges
                val ruleInterval = rule.localPushInterval

                val delayByInterval = if (
                    record != null &&
                    ruleInterval > 0 &&
                    record.lastPushTime > 0
                ) {
                    // Example: an interval of 600 s with the last push 4 minutes ago gives 600000
                    // - 240000 = 360000 ms.
                    val waitMs = ruleInterval * 1000L - (now - record.lastPushTime)
                    if (waitMs > 0) waitMs else 0L
                } else 0L

                val delayByRange = if (!timeRanges.isNullOrEmpty()) {
                    val nowSec = todayTimeKey.toDaySeconds()
                    if (nowSec != null) {
                        var nextMinDelay: Int? = null
                        var inAnyRange = false
                        // A range is skipped if either end fails toDaySeconds. Example at 11:00
                        // (39600 s): the range 08:00-10:00 has passed, so the wait is (86400 -
                        // 39600) + 28800 = 75600 s until tomorrow's start; at 21:00 the range
                        // 22:00-02:00 waits 3600 s.
                        for (r in timeRanges) {
                            val start = r.startTime.toDaySeconds() ?: continue
                            val end = r.endTime.toDaySeconds() ?: continue
                            val inRange = if (start <= end) {
                                nowSec in start..end
                            } else {
                                // 跨天区间：例如 22:00 ~ 02:00
                                nowSec >= start || nowSec <= end
                            }
                            if (inRange) {
                                inAnyRange = true
                                break
                            } else {
                                val delaySec = if (nowSec < start) start - nowSec else (86400 - nowSec) + start
                                if (nextMinDelay == null || delaySec < nextMinDelay) nextMinDelay = delaySec
                            }
                        }
                        // Being inside a range still yields 3000 ms rather than 0; if no range
                        // could be parsed, the delay is 0.
                        if (inAnyRange) 3000L else (nextMinDelay ?: 0) * 1000L
                    } else 0L
                } else 0L

                // A maximum of 0 means no wait applies, and such a message is skipped rather than
                // chosen.
                val maxPushTime = listOf(delayByInterval, delayByRange, intervalDelay, blockDelay).max()
                if (maxPushTime <= 0L) return@forEach
                val weight = rule.weight
                // When two delays are equal, the lower weight is kept.
                if (maxPushTime < bestScore || maxPushTime == bestScore && weight < bestWeight) {
                    bestWeight = weight
                    bestScore = maxPushTime
                }
            }
        }
        // If no message qualified the result is 0; otherwise the delay is capped at Int.MAX_VALUE
        // milliseconds.
        return if (bestScore == Long.MAX_VALUE) 0 else bestScore.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    /**
     * Returns milliseconds until the configured no-push window ends, or 0 outside the window or
     * when either bound falls outside 0..86399 seconds. With the defaults 23:00-07:00, at 23:30
     * (84600 s) the end is 86400 + 25200 = 111600, giving 27000 s; at 01:00 (3600 s) it gives
     * 25200 - 3600 = 21600 s.
     */
    fun getBlockDelay(now: Long): Long {
        val configStore = configProvider.settings.value
        val blockStart = configStore.getInt("localPushBlockStartTimeSec", 23 * 3600)
        val blockEnd = configStore.getInt("localPushBlockEndTimeSec", 7 * 3600)

        if (blockStart !in 0 until 86400 || blockEnd !in 0 until 86400) return 0L

        val calendar = java.util.Calendar.getInstance().apply { timeInMillis = now }
        val nowSec = calendar.get(java.util.Calendar.HOUR_OF_DAY) * 3600 +
                calendar.get(java.util.Calendar.MINUTE) * 60 +
                calendar.get(java.util.Calendar.SECOND)

        val inBlockTime = if (blockStart <= blockEnd) {
            // The start second counts as inside the window and the end second as outside.
            nowSec in blockStart until blockEnd
        } else {
            nowSec >= blockStart || nowSec < blockEnd
        }

        if (!inBlockTime) return 0L

        // 跨天禁推区间且当前已过开始时间时，结束时间落在第二天
        val endDay = if (blockStart > blockEnd && nowSec >= blockStart) {
            86400 + blockEnd
        } else {
            blockEnd
        }

        val adjustedNow = if (endDay >= 86400 && nowSec < blockEnd) {
            nowSec + 86400
        } else {
            nowSec
        }
        val pushDelaySec = (endDay - adjustedNow).coerceAtLeast(0)

        // diff - 当前毫秒
        val diffMs = pushDelaySec * 1000L - calendar.get(java.util.Calendar.MILLISECOND)

        return diffMs.coerceAtLeast(0L)
    }

    /**
     * Returns what remains of the global gap after the newest push across all records; with the
     * default of 30 minutes and a last push 10 minutes ago, this is 1200000 ms. A count of 0 or
     * less, no records, or no recorded push gives 0.
     */
    fun getIntervalDelay(now: Long): Long {
        val configStore = configProvider.settings.value
        val intervalCount = configStore.getInt("localPushIntervalCount", 30)
        if (intervalCount <= 0) return 0L

        // 取所有条目的最大 lastPushTime
        val lastTime = pushRecords.maxOfOrNull { it.lastPushTime } ?: return 0L
        if (lastTime <= 0L) return 0L

        val intervalMs = intervalCount * 60000L
        val diff = intervalMs - (now - lastTime)
        return if (diff > 0L) diff else 0L
    }

    fun findRecord(positionId: Long): PushRecord? {
        return pushRecords.firstOrNull { it.positionId == positionId }
    }

    /**
     * The "setting" store is opened on the first call and reused afterwards.
     */
    fun getConfig(): KeyValueStore2 {
        return configLazy.value
    }

    /**
     * Sums today's counts over all records; records from other days add 0.
     */
    private fun countToday(dateKey: String): Int {
        var sum = 0
        for (r in pushRecords) {
            sum += parseIndexedCount(dateKey, r.todayPushCountString)
        }
        return sum
    }

    /**
     * Overwrites the stored array with every record, using the field names that loadRecords reads
     * back.
     */
    fun saveRecords() {
        val array = org.json.JSONArray()
        for (r in pushRecords) {
            array.put(org.json.JSONObject().apply {
                put("positionId", r.positionId)
                put("lastPushTime", r.lastPushTime)
                put("todayPushCountString", r.todayPushCountString)
            })
        }
        getConfig().putString("recent_custom_view_push_records", array.toString())
    }

    /**
     * Stores each message's raw JSON under its position id as a string key, the layout that
     * loadMessages parses.
     */
    fun saveMessages() {
        val json = org.json.JSONObject()
        for ((positionId, deque) in messagesByPosition) {
            val arr = org.json.JSONArray()
            for (m in deque) {
                arr.put(m.rawJson)
            }
            json.put(positionId.toString(), arr)
        }
        getConfig().putString("recent_custom_view_messages", json.toString())
    }

    private fun loadRecords() {
        // Entries with a missing or negative position id are skipped; a parse error stops loading
        // but keeps the records already added.
        val jsonString = getConfig().getString("recent_custom_view_push_records", null) ?: return
        try {
            val array = org.json.JSONArray(jsonString)
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i) ?: continue
                val positionId = obj.optLong("positionId", -1L)
                if (positionId < 0) continue
                val lastPushTime = obj.optLong("lastPushTime", 0L)
                val todayPushCountString = obj.optString("todayPushCountString", "")
                pushRecords.addLast(
                    PushRecord(
                        positionId = positionId,
                        lastPushTime = lastPushTime,
                        todayPushCountString = todayPushCountString
                    )
                )
            }
        } catch (ignored: Exception) {
        }
    }

    private fun loadMessages() {
        val jsonString = getConfig().getString("recent_custom_view_messages", null) ?: return
        try {
            val json = org.json.JSONObject(jsonString)
            val it = json.keys()
            while (it.hasNext()) {
                val positionKey = it.next()
                val array = json.optJSONArray(positionKey) ?: continue
                for (i in 0 until array.length()) {
                    val str = array.optString(i)
                    if (str.isEmpty()) continue
                    val message = CustomViewData(str)
                    // The rule's position id takes precedence over the key the message was stored
                    // under.
                    val messagePositionId = message.parseRule()?.positionId
                        ?: positionKey.toLongOrNull()
                        ?: continue
                    messagesByPosition.getOrPut(messagePositionId) { ArrayDeque() }.addLast(message)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * Advances a "prefix_count" key: with prefix "d", "d_3" becomes "d_4", while a null or
         * malformed key, or one with another prefix, restarts at "d_1". The split is at the first
         * underscore, so a prefix that contains one never matches.
         */
        fun nextIndexedKey(key: String?, prefix: String): String {
            val current = key
            if (current.isNullOrEmpty()) {
                return "${prefix}_1"
            }
            val sep = current.indexOf('_')
            if (sep <= 0 || sep >= current.length - 1) {
                return "${prefix}_1"
            }
            val keyPrefix = current.substring(0, sep)
            val count = current.substring(sep + 1).toIntOrNull()
            return if (keyPrefix == prefix && count != null) {
                "${prefix}_${count + 1}"
            } else {
                "${prefix}_1"
            }
        }

        /**
         * Reads the count from a "prefix_count" key: "d_3" with prefix "d" gives 3, while a
         * different prefix, a missing separator or a non-numeric count gives 0.
         */
        fun parseIndexedCount(prefix: String, key: String?): Int {
            val current = key
            if (current.isNullOrEmpty()) {
                return 0
            }
            val sep = current.indexOf('_')
            if (sep <= 0 || sep >= current.length - 1) {
                return 0
            }
            val keyPrefix = current.substring(0, sep)
            if (keyPrefix != prefix) {
                return 0
            }
            return current.substring(sep + 1).toIntOrNull() ?: 0
        }
    }
}
