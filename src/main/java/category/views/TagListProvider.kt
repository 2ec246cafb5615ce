package category.views

import com.google.android.material.chip.ChipGroup
import app.event.ViewIds
import com.torlanix.category.ui.AwooTagView

class TagListProvider(private val tagView: AwooTagView) : () -> ChipGroup {
    /**
     * Searched on every call; contentView must hold this id.
     */
    override fun invoke(): ChipGroup {
        return tagView.contentView.findViewById(ViewIds.awoo_tag_list)
    }
}
