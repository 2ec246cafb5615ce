package relatedworks

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

/** One related work in a [RelatedWorksListView]; [data] is the work it shows. */
class RelatedWorksItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var data: CmsIxroRixItem
}
