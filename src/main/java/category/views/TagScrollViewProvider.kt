package category.views

import android.widget.HorizontalScrollView
import app.event.ViewIds
import com.torlanix.category.ui.AwooTagView

class TagScrollViewProvider(private val tagView: AwooTagView) : () -> HorizontalScrollView {
    /**
     * Searched on every call; contentView must hold this id.
     */
    override fun invoke(): HorizontalScrollView {
        return tagView.contentView.findViewById(ViewIds.awoo_scroll_view)
    }
}
