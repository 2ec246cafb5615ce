package itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row that shows a tab (app.viewholder.TabItemHolder's item view). */
class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
