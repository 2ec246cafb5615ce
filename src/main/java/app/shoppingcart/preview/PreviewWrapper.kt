package app.shoppingcart.preview

/**
 * One row of the shopping-cart preview, wrapping the preview data its click hands on.
 */
class PreviewWrapper(val previewData: PreviewData) {

    /** A previewed cart item: the sale page it belongs to. */
    class PreviewData(val salePageId: Int)
}
