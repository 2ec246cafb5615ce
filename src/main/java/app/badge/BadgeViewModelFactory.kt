/*
 * Lets ViewModelProvider build a BadgeViewModel with the given PromotionSpHelper and rejects any
 * other requested class.
 */
package app.badge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import promotion.PromotionSpHelper

class BadgeViewModelFactory(
    val promotionSPHelper: PromotionSpHelper,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BadgeViewModel::class.java)) {
            // This cast holds because the assignability check above passed.
            return BadgeViewModel(promotionSPHelper) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
