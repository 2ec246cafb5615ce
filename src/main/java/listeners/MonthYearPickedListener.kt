package listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText
import java.util.Locale

/**
 * Writes a month picked in the month/year dialog into [editText] as "yyyy-MM", the form the
 * member form's date fields read back (split on "-"). The dialog reports a 1-based month.
 */
class MonthYearPickedListener(private val editText: EditText) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        editText.setText(String.format(Locale.US, "%04d-%02d", year, month))
    }
}
