package com.torlanix.data.model.php

/**
 * One shop coupon from the PHP coupon feed, read by Gson from the server's snake_case JSON: the
 * taking period, the coupon itself, its picture/title content and the shop that offers it.
 */
data class PhpCouponItem(
    val start_date: String = "",
    val end_date: String = "",
    val coupon: Coupon = Coupon(),
    val content: Content = Content(),
    val shop: Shop = Shop(),
) {

    /**
     * The coupon's own data: its id, kind and name, how many exist and have been used, the using period,
     * the user's usage state and the serial numbers a verified coupon carries.
     */
    data class Coupon(
        val id: Long = 0,
        val kind: String = "",
        val name: String = "",
        val type: String? = null,
        val isEnabled: Boolean = false,
        val count_limit: Int = 0,
        val usage_limit: Int = 0,
        val user_usage_status: Boolean = false,
        val use_start_date: String = "",
        val use_end_date: String = "",
        val serial_number_origin_type: String? = null,
        val serial_number1: String? = null,
        val serial_number2: String? = null,
        val serial_number3: String? = null,
        val serial_number_barcode_type: String? = null,
    )

    /** The coupon's display content: its title and the picture (uuid is the image address). */
    data class Content(
        val title: String? = null,
        val uuid: String? = null,
    )

    /** The shop offering the coupon and how it verifies an offline use. */
    data class Shop(
        val title: String? = null,
        val verificationTypeDef: String? = null,
    )
}
