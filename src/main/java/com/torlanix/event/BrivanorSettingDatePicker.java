package com.torlanix.event;

import android.widget.EditText;

/**
 * A tap on a member form's date field: the field (editText), the date it holds (year, 1-based
 * month, day; 0 for a part that is not filled in) and whether it is the birthday field.
 */
public class BrivanorSettingDatePicker {
    private final EditText editText;
    private final int year;
    private final int month;
    private final int day;
    private final boolean isBirthday;

    public BrivanorSettingDatePicker(EditText editText, int year, int month, int day, boolean isBirthday) {
        this.editText = editText;
        this.year = year;
        this.month = month;
        this.day = day;
        this.isBirthday = isBirthday;
    }

    public EditText getEditText() {
        return editText;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean getIsBirthday() {
        return isBirthday;
    }
}
