package coupon

import com.torlanix.data.model.category.Category
import io.reactivex.functions.Function
import sidebar.SidebarResponse

/**
 * Puts the reply's categories, and each category's children, in the shop's order (their sort
 * value, lowest first).
 */
object SidebarResponseMapper : Function<SidebarResponse, SidebarResponse> {

    override fun apply(response: SidebarResponse): SidebarResponse =
        response.copy(categories = response.categories?.let { sorted(it) })

    private fun sorted(categories: List<Category>): ArrayList<Category> =
        ArrayList(categories.sortedBy { it.sort }).onEach { category ->
            category.childList?.let { category.childList = sorted(it) }
        }
}
