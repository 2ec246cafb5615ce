/*
 * Binds the service dropdown's views. Its layout is a merge, so its children land directly in the
 * caller's parent. inflate adds them to parent and binds against that parent. bind looks the four
 * views up in a fixed order and throws on the first one absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.base.views.custom.ScrimView

/**
 * The views of salepage_list_service_dropdown_layout (a merge layout, so [root] is the parent it
 * is inflated into): the dimming shadow, the scrim that catches taps outside the list, and the
 * sliding container with the service list.
 */
class SalepageListServiceDropdownLayoutBinding private constructor(
    val root: ViewGroup,
    val shadowView: View,
    val serviceDropDownScrimView: ScrimView,
    val dropDownContainer: ConstraintLayout,
    val serviceList: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SalepageListServiceDropdownLayoutBinding {
            // With a non-null parent and no attach flag the inflater attaches, which a merge
            // layout needs. The children join whatever children parent already has, and the
            // lookups search among all of them.
            inflater.inflate(LayoutIds.salepage_list_service_dropdown_layout, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View): SalepageListServiceDropdownLayoutBinding {
            // id always holds the id being looked up, so the exception below names the first view
            // not found. For example, if shadow_view is found but service_drop_down_scrim_view is
            // not, the message names the scrim.
            var id = ViewIds.shadow_view
            val shadowView = ViewBindings.findChildViewById<View>(root, id)
            if (shadowView != null) {
                id = ViewIds.service_drop_down_scrim_view
                val scrimView = ViewBindings.findChildViewById<ScrimView>(root, id)
                if (scrimView != null) {
                    id = ViewIds.drop_down_container
                    val container = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
                    if (container != null) {
                        id = ViewIds.service_list
                        val serviceList = ViewBindings.findChildViewById<RecyclerView>(root, id)
                        if (serviceList != null) {
                            // The cast needs root to be a ViewGroup, which holds for the parent
                            // that inflate passes in.
                            return SalepageListServiceDropdownLayoutBinding(root as ViewGroup, shadowView, scrimView, container, serviceList)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
