package com.torlanix.data.model.promotion.helper

import java.util.concurrent.TimeUnit

/**
 * Time checks for promotion tags: "ending soon" and "newest" within a day of the end or start.
 */
object PromotionDiscountUtils {
    private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)

    /**
     * True when the promotion has not ended yet at [now] and ends less than 24 hours later.
     */
    @JvmStatic
    fun isEndTimeLessThan24hours(now: Long, endTime: Long): Boolean {
        return endTime >= now && endTime - now < ONE_DAY_MILLIS
    }

    /**
     * True when the promotion has started at [now] and started less than 24 hours before.
     */
    @JvmStatic
    fun isStartTimeLessThan24hours(now: Long, startTime: Long): Boolean {
        return now >= startTime && now - startTime < ONE_DAY_MILLIS
    }
}
