/*
 * Gets the BadgeViewModel scoped to the hosting context and turns raw counts into the number a
 * BadgeView shows for each badge mode.
 */
package app.badge

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.data.model.customui.type.BadgeMode
import promotion.PromotionSpHelper
import widget.BadgeTarget
import widget.BadgeView

class BadgeManager(val context: Context) {
    val viewModel: BadgeViewModel

    init {
        // The context must also be a ViewModelStoreOwner, or construction fails.
        val owner = context as? ViewModelStoreOwner ?: throw ClassCastException("${BadgeManager::class.java.name}: view context type is not ViewModelStoreOwner")

        val promotionSpHelper = PromotionSpHelper(context)
        val factory = BadgeViewModelFactory(promotionSpHelper)
        // ViewModelProvider returns an existing instance for this owner, so the factory and helper
        // only matter on first creation.
        viewModel = ViewModelProvider(owner, factory).get(BadgeViewModel::class.java)
    }

    fun updateBadge(badge: BadgeTarget, mode: BadgeMode, count: Int) {
        val bdNumber = when (mode) {
            BadgeMode.Count -> count
            // Any positive count becomes -1 and anything else 0; e.g. 3 gives -1.
            BadgeMode.Dot -> if (count > 0) -1 else 0
            BadgeMode.Disable -> 0
        }
        (badge as BadgeView).setCount(bdNumber)
    }

}
