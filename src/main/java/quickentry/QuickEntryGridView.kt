package quickentry

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.cms.view.CmsPageAdapter

/** One page of a CMS quick-entry grid; its items' taps go to [listener], the CMS page's quick-entry handler. */
class QuickEntryGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var listener: CmsPageAdapter.QuickEntryListener? = null
}
