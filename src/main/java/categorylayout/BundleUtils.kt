package categorylayout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.layout.LayoutTemplateData

/** The category sale-page list's header banner: its item and the row that shows it. */
object BundleUtils {

    /** A category's header banner: the category it heads and the banner's layout data. */
    class CategoryBannerItem(val categoryId: Int, val data: LayoutTemplateData)

    /** The banner row; [item] is the banner it shows, null until bound. */
    class CategoryBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: CategoryBannerItem? = null
    }
}
