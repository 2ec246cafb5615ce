package itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row that shows a link (app.viewholder.LinkItemHolder's item view). */
class LinkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
