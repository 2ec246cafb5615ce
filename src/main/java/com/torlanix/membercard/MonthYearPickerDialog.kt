/*
 * Shows a month and year picker as an alert dialog and reports the choice through an
 * OnDateSetListener. newInstance stores a year and a 1-based month in the arguments;
 * onCreateDialog reads them, or falls back to the constructor date's month and its year minus 25,
 * and loads the values into two NumberPickers. On OK the listener gets the picked year, a 1-based
 * month and day 1; Cancel only cancels the dialog.
 */
package com.torlanix.membercard

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates

@StabilityInferred(parameters = 0)
class MonthYearPickerDialog(private val date: Date = Date()) : DialogFragment() {

    var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    /**
     * Delegates.notNull throws if read before being assigned; both are set in onCreateDialog
     * before they are read.
     */
    private var year: Int by Delegates.notNull()
    private var month: Int by Delegates.notNull()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("activity can not be null")
        val root = activity.layoutInflater.inflate(LayoutIds.dialog_month_year_picker, null)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val selectedYear = arguments?.run {
            if (containsKey(KEY_YEAR)) {
                getInt(KEY_YEAR)
            } else {
                // Example: with a date in 2024 and no stored year, the year picker starts at 1999.
                calendar[Calendar.YEAR] - 25
            }
        }
        // Covers null arguments, as when the dialog is built with the constructor instead of
        // newInstance.
        this.year = selectedYear ?: (calendar[Calendar.YEAR] - 25)
        val selectedMonth = arguments?.run {
            if (containsKey(KEY_MONTH)) {
                // Stored months are 1-based while the picker index is 0-based: a stored 7 becomes
                // index 6, which displays as "7".
                getInt(KEY_MONTH) - 1
            } else {
                calendar[Calendar.MONTH]
            }
        }
        this.month = selectedMonth ?: calendar[Calendar.MONTH]
        val monthPicker = root.findViewById<NumberPicker>(ViewIds.picker_year)
        monthPicker.minValue = 0
        monthPicker.maxValue = 11
        monthPicker.value = month
        monthPicker.displayedValues = arrayOf( "1","2","3","4","5","6","7","8","9","10","11","12" )
        val yearPicker = root.findViewById<NumberPicker>(ViewIds.picker_month)
        yearPicker.minValue = 1900
        yearPicker.maxValue = 2100
        yearPicker.value = year

        // The listener gets no view, the month turned back into the range 1 to 12, and day fixed
        // at 1, since only month and year are picked.
        return AlertDialog.Builder(requireContext())
            .setView(root)
            .setPositiveButton(StringRes2.ok) { _, _ ->
                dateSetListener?.onDateSet(
                    null,
                    yearPicker.value,
                    monthPicker.value + 1,
                    1
                )
            }
            .setNegativeButton(StringRes2.cancel) { _, _ ->
                dialog?.cancel()
            }
            .create()

    }

    companion object {
        private const val KEY_YEAR = "monthYearPickerDialog.bundle.year"
        private const val KEY_MONTH = "monthYearPickerDialog.bundle.month"

        fun newInstance(year: Int, month: Int): MonthYearPickerDialog {
            val dialog = MonthYearPickerDialog()
            val bundle = Bundle()
            // A zero in either value means no preset: both keys are left out and onCreateDialog
            // uses its fallbacks.
            if (year != 0 && month != 0) {
                bundle.putInt(KEY_YEAR, year)
                bundle.putInt(KEY_MONTH, month)
            }
            dialog.arguments = bundle
            return dialog
        }
    }
}
