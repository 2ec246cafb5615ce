package filteritem

import java.math.BigDecimal

/**
 * One row of the product filter list. [hideDivider] is set on the row shown last, whose divider
 * is hidden.
 */
sealed class FilterItem {
    var hideDivider = false

    /** One selectable tag of a group; [id] is what the search sends, [name] what the chip shows. */
    data class Tag(val id: String, val name: String, val selected: Boolean)

    /** The price range inputs; [lowerInput]/[upperInput] keep what the user typed across rebinds. */
    class PriceRange(
        val lowerPrice: BigDecimal?,
        val upperPrice: BigDecimal?,
        var lowerInput: String = "",
        var upperInput: String = ""
    ) : FilterItem()

    /**
     * A tag group that shows at most ten tags until expanded; [collapsedHeight] is the row height
     * without the more control, measured when it expands.
     */
    class ExpandableTags(
        val groupKey: String,
        val title: String,
        val tags: List<Tag>,
        val forceShowMore: Boolean,
        var expanded: Boolean = false,
        var collapsedHeight: Int = 0
    ) : FilterItem()

    /** A tag group shown in full, never expandable. */
    class ProductTagGroup(
        val groupKey: String,
        val title: String,
        val tags: List<Tag>
    ) : FilterItem()

    /** The "more options" row at the end of a shortened list. */
    class ShowMore : FilterItem()
}
