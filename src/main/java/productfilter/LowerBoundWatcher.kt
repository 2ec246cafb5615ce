/*
 * Writes the lower price field's text into the bound PriceRange item after each edit. If enabled
 * is false or no item is bound, it writes nothing.
 */
package productfilter

import android.text.Editable
import android.text.TextWatcher
import filteritem.FilterItem

class LowerBoundWatcher : TextWatcher {
    var enabled = true
    var boundItem: FilterItem.PriceRange? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        if (enabled) {
            boundItem?.lowerInput = editable.toString()
        }
    }
}
