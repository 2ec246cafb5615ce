/*
 * Maps each add-to-cart entry point to the source label sent to analytics. The enum constants name
 * where an add-to-cart action started, and getAddToCartTypeForFA turns the receiver into a string
 * resource through the supplied Context. Callers need a valid Context because every matched branch
 * calls getString. Constants without a branch get an empty label.
 */
package salepage.sku

import android.content.Context
import app.event.StringRes2

/**
 * A new constant gets no label until a branch is added to getAddToCartTypeForFA, because the else
 * branch catches it and returns an empty string.
 */
enum class AddToCartType {
    AddToCart, BuyNow, ShoppingCartAddToCart, PromotionDetail, WishListAddToCart,
    SalePageCategory, BoardDetailAddToCart, TagCategoryAddToCart, NorvaBex, SearchResult, ProductPageRelatedProduct, ProductPageAwooProduct,
    ECouponDetail, ShippingFeeECouponDetail,
    InfoModuleAlbum,
    InfoModuleArticle,
    InfoModuleVideo,
    CmsMainPage,
    CmsHiddenPage,
    CmsCustomPage,
    HotSaleRankingList,
    Unknown;

    // Source label reported to analytics for this add-to-cart entry point; empty when there is none.
    fun getAddToCartTypeForFA(context: Context): String {
        // Declared without a value and assigned exactly once in each when branch, so the compiler
        // checks that every path sets it before the return.
        val addToCartSource: String
        // Labels come from Context.getString, so the text follows the app's resources and current
        // configuration, not fixed literals.
        when (this) {
            // BuyNow, AddToCart, ProductPageRelatedProduct and ProductPageAwooProduct all resolve
            // to fa_sale_page, so analytics cannot tell these four sources apart.
            BuyNow -> addToCartSource = context.getString(
                StringRes2.fa_sale_page)
            AddToCart -> addToCartSource = context.getString(
                StringRes2.fa_sale_page)
            ShoppingCartAddToCart -> addToCartSource = context.getString(
                StringRes2.fa_shopping_cart)
            WishListAddToCart -> addToCartSource = context.getString(
                StringRes2.fa_wish_list)
            SalePageCategory -> addToCartSource = context.getString(
                StringRes2.fa_sale_page_category)
            BoardDetailAddToCart -> addToCartSource = context.getString(
                StringRes2.fa_staff_board_detail)
            TagCategoryAddToCart -> addToCartSource = context.getString(
                StringRes2.fa_tag_category)
            // NorvaBex reports the fa_sale_page_history resource rather than a label of its own.
            NorvaBex -> addToCartSource = context.getString(
                StringRes2.fa_sale_page_history)
            SearchResult -> addToCartSource = context.getString(
                StringRes2.fa_search)
            ProductPageRelatedProduct -> addToCartSource = context.getString(
                StringRes2.fa_sale_page)
            ProductPageAwooProduct -> addToCartSource = context.getString(
                StringRes2.fa_sale_page)
            ECouponDetail -> addToCartSource = context.getString(
                StringRes2.fa_e_coupon_detail)
            ShippingFeeECouponDetail -> addToCartSource = context.getString(
                StringRes2.fa_shipping_coupon_detail)
            InfoModuleArticle -> addToCartSource = context.getString(
                StringRes2.fa_article_detail)
            InfoModuleAlbum -> addToCartSource = context.getString(
                StringRes2.fa_album_detail)
            InfoModuleVideo -> addToCartSource = context.getString(
                StringRes2.fa_video_detail)
            CmsMainPage -> addToCartSource = context.getString(
                StringRes2.fa_home)
            CmsHiddenPage -> addToCartSource = context.getString(
                StringRes2.fa_hidden_page)
            CmsCustomPage -> addToCartSource = context.getString(
                StringRes2.fa_custom_page)
            HotSaleRankingList -> addToCartSource = context.getString(
                    StringRes2.fa_hot_sale_ranking)
            else -> addToCartSource = ""
        }
        // PromotionDetail and Unknown have no branch, so for those two the else case returns an
        // empty string.
        return addToCartSource
    }
}
