package app.cms.viewholder

import android.view.View
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/** Applies a CMS module's spacing settings to its holder view: the module background colour. */
object LiveDataObservable {
    @JvmStatic
    fun applyMargin(spaceInfo: CmsSpaceInfo, view: View) = spaceInfo.applyTo(view)
}
