/*
 * Dialog that lists periods under a title so the user can pick one. onCreate inflates the layout,
 * fills in the title, caps the list at half the screen height and scrolls to the first selected
 * period. Picking a row dismisses the dialog and then runs the caller's callback with that period.
 */
package shoppingcart.period

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.click.ClickHandler

import res.BuyExtraIds
import cart.BuyExtraLayouts

import com.torlanix.base.views.custom.MaxHeightRecyclerView

import model.PeriodData

class PeriodPickerDialog(
    context: Context,
    private val title: String,
    private val periods: List<PeriodData>,
    private val onPeriodSelected: (PeriodData) -> Unit
) : Dialog(context) {

    companion object {
        private const val SCREEN_HEIGHT_PERCENTAGE = 0.5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View = LayoutInflater.from(context).inflate(BuyExtraLayouts.shoppingcart_dropdown_dialog, null)
        setContentView(view)

        val titleTextView = findViewById<TextView>(BuyExtraIds.shoppingcart_dropdown_dialog_title)
        titleTextView.text = title

        // Example: a display 2000 px tall gives a 1000 px cap on the list height.
        val maxHeightPx = (context.resources.displayMetrics.heightPixels * SCREEN_HEIGHT_PERCENTAGE).toInt()
        val recyclerView = findViewById<MaxHeightRecyclerView>(BuyExtraIds.shoppingcart_dropdown_dialog_list)
        recyclerView.setMaxHeightPx(maxHeightPx)
        // Dismissing comes before the callback, so the dialog is already closing when the caller
        // reacts.
        recyclerView.adapter = PeriodListAdapter(periods) {
            dismiss()
            onPeriodSelected(it)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        val selectedPosition = periods.indexOfFirst { it.selected }
        // Position 0 is already in view and -1 means nothing is selected, so neither case scrolls.
        if (selectedPosition > 0) {
            recyclerView.scrollToPosition(selectedPosition)
        }

        val closeButton = findViewById<TextView>(BuyExtraIds.shoppingcart_dropdown_dialog_close)
        closeButton.setOnClickListener(ClickHandler(this))

    }

}
