package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Stand-in for the spinner date picker dialog of the SpinnerDatePicker library
 * (com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialog, here under its shrunk name a_2), which
 * no registry serves. A dialog with year/month/day spinners bounded by a minimum and a maximum
 * date; OK reports the picked date (month 0-based) to the a_3 listener (OnDateSetListener).
 */
public class a_2 extends AlertDialog {

    /** The library's OnDateSetListener. */
    public interface a_3 {
        default void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        }
    }

    private final DatePicker picker;

    /** theme and spinnerTheme of -1 keep the context's theme. */
    @SuppressWarnings("deprecation")
    public a_2(Context context, int theme, int spinnerTheme, final a_3 callBack,
               Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context);
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        picker.setMinDate(minDate.getTimeInMillis());
        picker.setMaxDate(maxDate.getTimeInMillis());
        picker.updateDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    picker.clearFocus();
                    callBack.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }
}
