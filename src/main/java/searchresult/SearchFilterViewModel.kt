package searchresult

import androidx.lifecycle.ViewModel
import app.search.result.CategoryItem
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.productfilter.ProductFilterDataSource
import filteritem.FilterItem
import kotlinx.coroutines.flow.MutableStateFlow
import request.SearchRequest
import java.math.BigDecimal

/**
 * The search filter of the screen (activity scope, so it outlives the filter sheet): what the
 * last search offers to filter by (price range, tag groups, categories) and what the user chose.
 */
class SearchFilterViewModel : ViewModel() {

    /** One tag group a search result offers. */
    data class TagGroup(val groupKey: String, val title: String, val tags: List<FilterItem.Tag>)

    /** The confirmed category; null id: all categories. */
    data class CategorySelection(val categoryId: Int?)

    var categories: List<CategoryItem> = emptyList()
    val selectedCategory = MutableStateFlow(CategorySelection(null))

    private var lowerPrice: BigDecimal? = null
    private var upperPrice: BigDecimal? = null
    private var tagGroups: List<TagGroup> = emptyList()
    private var shownGroupCount = GROUP_PAGE_SIZE
    private val selectedTags = linkedSetOf<Pair<String, String>>()
    private var minPriceInput = ""
    private var maxPriceInput = ""

    /** Takes what the latest search result offers to filter by. */
    fun setFilterOptions(
        lowerPrice: BigDecimal?,
        upperPrice: BigDecimal?,
        tagGroups: List<TagGroup>,
        categories: List<CategoryItem>
    ) {
        this.lowerPrice = lowerPrice
        this.upperPrice = upperPrice
        this.tagGroups = tagGroups
        this.categories = categories
    }

    /** Shows the next page of tag groups. */
    fun loadMoreProductTags() {
        shownGroupCount += GROUP_PAGE_SIZE
    }

    fun selectCategory(categoryId: Int?) {
        selectedCategory.value = CategorySelection(categoryId?.takeIf { it != 0 })
    }

    /** Writes the confirmed price bounds, tags and category into [request]. */
    fun applyTo(request: SearchRequest) {
        request.minPrice = minPriceInput
        request.maxPrice = maxPriceInput
        request.tagIdList = selectedTags.map { SelectedItemTag(it.first, it.second) }
        request.categoryId = selectedCategory.value.categoryId ?: 0
    }

    /** The condition list over this state: price range first, then the shown tag groups. */
    fun createFilterDataSource(): ProductFilterDataSource = object : ProductFilterDataSource {
        override fun filterItems(): List<FilterItem> {
            val items = mutableListOf<FilterItem>()
            items.add(FilterItem.PriceRange(lowerPrice, upperPrice, minPriceInput, maxPriceInput))
            for (group in tagGroups.take(shownGroupCount)) {
                val tags = group.tags.map { it.copy(selected = (group.groupKey to it.id) in selectedTags) }
                items.add(FilterItem.ExpandableTags(group.groupKey, group.title, tags, false))
            }
            if (tagGroups.size > shownGroupCount) {
                items.add(FilterItem.ShowMore())
            }
            items.lastOrNull()?.hideDivider = true
            return items
        }

        override fun selectTag(groupKey: String, tagId: String, selected: Boolean) {
            if (selected) selectedTags.add(groupKey to tagId) else selectedTags.remove(groupKey to tagId)
        }

        override fun apply(lowerPrice: String, upperPrice: String) {
            minPriceInput = lowerPrice
            maxPriceInput = upperPrice
        }

        override fun clear() {
            selectedTags.clear()
            minPriceInput = ""
            maxPriceInput = ""
        }
    }

    companion object {
        private const val GROUP_PAGE_SIZE = 5
    }
}
