package relatedworks

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.relatedworks.OnRelatedWorkClickListener

/**
 * A row of [RelatedWorksItemView]s; a tap on one reports its work to [itemClickListener].
 */
class RelatedWorksListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var itemClickListener: OnRelatedWorkClickListener? = null
}
