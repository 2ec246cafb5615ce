package app.salepage.service

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.torlanix.px.service.ServiceDropDownView

/**
 * Type 0 (the scrim) closes the drop-down; any other type (the action bar title) closes it when it
 * is open and expands it when its root is not visible.
 */
class ServiceDropDownClickListener(private val dropDownView: ServiceDropDownView, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> dropDownView.hideDropDown()
            else -> {
                if (dropDownView.binding.root.isVisible) {
                    dropDownView.hideDropDown()
                } else {
                    runCollapseDefaultStatus()
                }
            }
        }
    }

    /**
     * Invisible views still take part in layout, so the posted animator can read the container's
     * measured height.
     */
    private fun runCollapseDefaultStatus() {
        // Reset the visibility before animation
        dropDownView.binding.root.isInvisible = true
        dropDownView.binding.dropDownContainer.isInvisible = true

        // Prepare the animation
        dropDownView.binding.dropDownContainer.post(ServiceDropDownAnimator(dropDownView, type = 1))
    }
}
