package category.views

import android.widget.HorizontalScrollView
import app.event.ViewIds
import com.torlanix.category.ui.AwooTagView

class TagScrollViewProvider(private val tagView: AwooTagView) : () -> HorizontalScrollView? {
    /**
     * Searched on every call; null when contentView lacks this id.
     */
    override fun invoke(): HorizontalScrollView? {
        return tagView.contentView.findViewById(ViewIds.awoo_scroll_view)
    }
}
