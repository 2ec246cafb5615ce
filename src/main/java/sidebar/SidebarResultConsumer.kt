package sidebar

import app.fragment.ErrorReporter
import io.reactivex.functions.Consumer

/**
 * The steps at the end of a sidebar query, picked by [kind]: 1 hands each part of the reply to
 * [listener] (settings first, then activities, categories, promotions and coupons, the order the
 * menu is filled in); 0 reports a failure; 2 tells [listener] loading failed.
 */
class SidebarResultConsumer(
    private val repository: SidebarRepositoryImpl,
    private val listener: SidebarRepositoryImpl.SidebarApiListener,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> ErrorReporter.recordException(value as Throwable)
            1 -> deliver(value as SidebarResponse)
            else -> listener.onLoadingFailed()
        }
    }

    private fun deliver(response: SidebarResponse) {
        response.cmsAttributes?.let { listener.onCmsAttributes(it) }
        response.activities?.let { listener.onActivities(it) }
        val categories = response.categories
        if (categories != null && categories.isNotEmpty()) {
            listener.onCategories(categories)
        } else {
            listener.onCategoriesEmpty()
        }
        response.promotions?.let { listener.onPromotions(it) }
        response.coupons?.let { listener.onCoupons(it) }
        response.ecoupons?.let { listener.onEcoupons(it) }
    }
}
