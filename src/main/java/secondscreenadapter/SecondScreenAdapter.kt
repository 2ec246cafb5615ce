package secondscreenadapter

import com.torlanix.product.ProductAdapter
import com.torlanix.product.ViewTypeRegistry

/**
 * The adapter of the product page's second screen (details, reviews, related products). Keeps
 * the page's HTML description for the zoom button, which shows it full screen.
 */
class SecondScreenAdapter : ProductAdapter() {
    val typeRegistry: ViewTypeRegistry
        get() = viewTypeRegistry

    var htmlContent: String? = null
}
