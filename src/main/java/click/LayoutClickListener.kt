package click

import android.view.View
import com.torlanix.data.model.layout.LayoutTemplateData

/** A tap on a layout banner hands its [template] to [onLayoutClick]. */
class LayoutClickListener(
    private val onLayoutClick: ((LayoutTemplateData) -> Unit)?,
    private val template: LayoutTemplateData,
) : View.OnClickListener {

    override fun onClick(v: View) {
        onLayoutClick?.invoke(template)
    }
}
