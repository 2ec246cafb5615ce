package header

import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * The picture heading a category's sale-page list ([headerData]), as the list's first, full-width
 * item; [categoryId] is the category it belongs to.
 */
class SectionHeaderItem(val headerData: LayoutTemplateData, val categoryId: Int)
