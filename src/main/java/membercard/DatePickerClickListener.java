/*
 * Click handler for a date field. It splits the field's text on hyphens and opens the form
 * helper's date picker preset with up to three numbers and the birthday flag. Any part that is
 * missing becomes 0.
 */
package membercard;

import android.view.View;

import com.torlanix.event.BrivanorSettingDatePicker;
import com.torlanix.brivanor.ui.MaskEditText;
import com.torlanix.membercard.VipMemberFormHelper;

public class DatePickerClickListener implements View.OnClickListener {

    public final boolean isBirthday;
    public final VipMemberFormHelper fragment;

    public DatePickerClickListener(VipMemberFormHelper fragment, boolean isBirthday) {
        this.fragment = fragment;
        this.isBirthday = isBirthday;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a MaskEditText, or the cast throws.
        MaskEditText maskEditText = (MaskEditText) v;
        if (maskEditText.getText() == null || maskEditText.getText().toString().isEmpty()) {
            fragment.api.showDatePicker(new BrivanorSettingDatePicker(maskEditText, 0, 0, 0, isBirthday));
            return;
        }
        String inputDateStr = maskEditText.getText().toString();

        // Three parts pass all three numbers in order. Two parts pass 0 as the third. Any other
        // count passes all zeros. A part that is not a number makes Integer.valueOf throw
        // NumberFormatException.
        String[] dateStr = inputDateStr.split("-");
        if (dateStr.length == 3) {
            fragment.api.showDatePicker(new BrivanorSettingDatePicker(maskEditText,
                    Integer.valueOf(dateStr[0]),
                    Integer.valueOf(dateStr[1]),
                    Integer.valueOf(dateStr[2]), isBirthday));

        } else if (dateStr.length == 2) {
            fragment.api.showDatePicker(new BrivanorSettingDatePicker(maskEditText,
                    Integer.valueOf(dateStr[0]),
                    Integer.valueOf(dateStr[1]),
                    0, isBirthday));
        } else {
            fragment.api.showDatePicker(new BrivanorSettingDatePicker(maskEditText, 0, 0, 0, isBirthday));
        }
    }
}
