package app.category.navbar

/**
 * 賣場分類資訊
 */

data class SalePageCategory(val categoryId: Int, val name: String, val subCategoryList: List<SalePageCategory>)
