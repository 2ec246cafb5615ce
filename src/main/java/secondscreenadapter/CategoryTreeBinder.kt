package secondscreenadapter

import app.router.routeContentRedirect
import app.router.telreMexArgsBundle
import app.router.telreMexFragmentName
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import productitems.CategoryTreeItem
import recycler.OnItemClickListener
import router.AppRouter

/**
 * A tap on the category row opens the sale page list of that shop category.
 */
class CategoryTreeBinder(private val fragment: ProductSecondScreenFragment) : OnItemClickListener {
    override fun onItemClick(item: Any, position: Int) {
        val context = fragment.context ?: return
        AppRouter.appRouter.routeContentRedirect(
            telreMexFragmentName(),
            telreMexArgsBundle((item as CategoryTreeItem).shopCategoryId)
        ).redirectRoute(context, null)
    }
}
