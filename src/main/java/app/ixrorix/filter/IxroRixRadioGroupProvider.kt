/*
 * Function object that, on each call, finds the radio group by id in the layout's inflated view
 * and casts it. The cast throws if no RadioGroup is found.
 */
package app.ixrorix.filter

import android.view.View
import android.widget.RadioGroup
import app.event.ViewIds
import com.torlanix.ixrorix.ui.IxroRixFilterLayout

class IxroRixRadioGroupProvider(val layout: IxroRixFilterLayout) : () -> RadioGroup {
    override fun invoke(): RadioGroup {
        return layout.inflatedView.findViewById<View>(ViewIds.radio_group) as RadioGroup
    }
}
