package itemview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row that is a custom view of its own (app.viewholder.CustomItemHolder's item view). */
class CustomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
