/*
 * Wraps the DiscountInfo alert that is posted when the response asks for a popup.
 */
package app.checkout.observer

import nextstep.DiscountInfo

data class ShowNextStepAlert(
    val nextStepAlert: DiscountInfo,
)
