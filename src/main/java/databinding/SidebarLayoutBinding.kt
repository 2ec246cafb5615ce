/*
 * Binds the navigation page's views. inflate creates the root, adds it to parent only when asked,
 * and passes it to bind, which also serves roots inflated elsewhere. bind finds the dropdown, the
 * go-to-top button and the list in that order, and returns a binding only when all three exist;
 * otherwise it throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.px.service.ServiceDropDownView

/**
 * The views of sidebar_layout, the navigation page: the service-type dropdown (retail-store
 * shops), the sidebar list and its go-to-top button.
 */
class SidebarLayoutBinding private constructor(
    private val rootView: ConstraintLayout,
    val serviceDropDownView: ServiceDropDownView,
    val sidebarGoToTop: ImageView,
    val sidebarRecyclerView: RecyclerView
) : ViewBinding {

    /**
     * Returns the narrower ConstraintLayout type so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SidebarLayoutBinding {
            val root = inflater.inflate(LayoutIds.sidebar_layout, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): SidebarLayoutBinding {
            // id is updated before each lookup, so a miss at any level leaves it naming the view
            // that failed. For example, an absent sidebar_recycler_view gives an exception message
            // with that resource name.
            var id = ViewIds.service_drop_down_view
            val serviceDropDownView = ViewBindings.findChildViewById<ServiceDropDownView>(root, id)
            if (serviceDropDownView != null) {
                id = ViewIds.sidebar_go_to_top
                val sidebarGoToTop = ViewBindings.findChildViewById<ImageView>(root, id)
                if (sidebarGoToTop != null) {
                    id = ViewIds.sidebar_recycler_view
                    val sidebarRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id)
                    if (sidebarRecyclerView != null) {
                        // The cast requires sidebar_layout's top element to be a ConstraintLayout.
                        return SidebarLayoutBinding(root as ConstraintLayout, serviceDropDownView, sidebarGoToTop, sidebarRecyclerView)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
