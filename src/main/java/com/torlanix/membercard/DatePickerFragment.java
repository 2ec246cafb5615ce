/*
 * Dialog fragment that shows a spinner-style date picker and writes the chosen date into an
 * attached text field. newInstance packs an optional initial date and a max-date flag into the
 * arguments. onCreateDialog turns them into the initial, minimum and maximum dates and builds the
 * picker with this fragment as its callback, and onDateSet formats the result. The caller must set
 * dateField for a pick to have any effect.
 */
package com.torlanix.membercard;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerFragment extends DialogFragment
        implements com.tsongkha.spinnerdatepicker.a_2.a_3 {

    private static final String EXTRA_YEAR = "datepickerfragment.bundle.year";
    private static final String EXTRA_MONTH = "datepickerfragment.bundle.month";
    private static final String EXTRA_DAY = "datepickerfragment.bundle.day";
    private static final String EXTRA_MAX_DATE = "datepickerfragment.bundle.has.max";
    public EditText dateField;

    /**
     * @param maxDate 是否有最大日期限制，如果需要有最大日期限制，則最大日期為昨天（不包含當天），即不能選擇今天以後的日期
     */
    public static DatePickerFragment newInstance(int year, int month, int day, boolean maxDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        // The initial date is stored only when all three parts are non-zero, so passing 0 for any
        // part falls back to the default date; the month is one-based here.
        if (year != 0 && month != 0 && day != 0) {
            args.putInt(EXTRA_YEAR, year);
            args.putInt(EXTRA_MONTH, month);
            args.putInt(EXTRA_DAY, day);
        }
        args.putBoolean(EXTRA_MAX_DATE, maxDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Default to today's month and day, 25 years back
        final Calendar c = Calendar.getInstance();
        int defaultYear = c.get(Calendar.YEAR) - 25;
        int defaultMonth = c.get(Calendar.MONTH);
        int defaultDay = c.get(Calendar.DAY_OF_MONTH);

        int year = getArguments() != null && getArguments().containsKey(EXTRA_YEAR) ? getArguments().getInt(EXTRA_YEAR) : defaultYear;
        // Stored months are one-based while Calendar is zero-based, so a stored 6 becomes index 5.
        int month = getArguments() != null && getArguments().containsKey(EXTRA_MONTH) ? getArguments().getInt(EXTRA_MONTH) - 1 : defaultMonth;
        int day = getArguments() != null && getArguments().containsKey(EXTRA_DAY) ? getArguments().getInt(EXTRA_DAY) : defaultDay;

        FragmentActivity context = getActivity();
        Calendar minDate = new GregorianCalendar(1980, 0, 1);
        minDate = new GregorianCalendar(1900, 0, 1);
        Calendar maxDate = new GregorianCalendar(2100, 0, 1);
        GregorianCalendar date = new GregorianCalendar(year, month, day);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE,-1);

        // Rebuilding the bound from year, month and day drops the time of day, so the bound is the
        // start of yesterday.
        if (getArguments() != null && getArguments().containsKey(EXTRA_MAX_DATE) && getArguments().getBoolean(EXTRA_MAX_DATE)) {
            int maxYear = yesterday.get(Calendar.YEAR);
            int maxMonth = yesterday.get(Calendar.MONTH);
            int maxDay = (yesterday.get(Calendar.DATE));
            maxDate = new GregorianCalendar(maxYear, maxMonth, maxDay);
        }

        // getActivity() is null when the fragment is not attached, so building the dialog fails
        // fast in that case.
        if (context == null) throw new IllegalArgumentException("Context must not be null");

        // Compares epoch milliseconds; a max date equal to or earlier than the min date is
        // rejected.
        if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
            throw new IllegalArgumentException("Max date is not after Min date");
        }
        return new com.tsongkha.spinnerdatepicker.a_2(context, -1, -1, this
                , date, minDate, maxDate);
    }

    /**
     * Writes the picked date into dateField as "yyyy-MM-dd" (1-based month), the form the member
     * form's date fields read back.
     */
    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (dateField != null) {
            // Locale.US keeps the digits ASCII under any device locale, and zero padding gives
            // every part a fixed width.
            dateField.setText(String.format(java.util.Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
        }
    }
}
