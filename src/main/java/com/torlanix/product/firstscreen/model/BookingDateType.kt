package com.torlanix.product.firstscreen.model

/**
 * How a bookable sale page states its pickup dates: RANGE when both the start and the end date
 * are known, EARLY when only the days booked in advance are.
 */
enum class BookingDateType {
    RANGE,
    EARLY,
}
