package com.torlanix.module.login.phone

import android.view.View
import android.widget.EditText
import keyboard.KeyboardUtils

/**
 * The phone number form of a login screen: the country code and the number. [onConfirmClick]
 * ends the input (the keyboard goes away) before the number is verified.
 */
class PhoneNumberInputView(val countryCodeInput: EditText, val numberInput: EditText) {

    val countryCode: String
        get() = countryCodeInput.text.toString()

    val number: String
        get() = numberInput.text.toString()

    fun onConfirmClick() {
        numberInput.clearFocus()
        KeyboardUtils.hideKeyboard(numberInput.context, numberInput)
    }

    /** Shows [message] on the number field. */
    fun showError(message: String) {
        numberInput.error = message
    }

    companion object {
        /** The form whose fields are the views [countryCodeId] and [numberId] under [root]. */
        fun from(root: View, countryCodeId: Int, numberId: Int): PhoneNumberInputView =
            PhoneNumberInputView(root.findViewById(countryCodeId), root.findViewById(numberId))
    }
}
