package loginsuccess

import android.content.Context
import android.view.View
import app.click.ClickHandler

/**
 * The login-done button of a login screen: a tap tells the waiting screen's callback (when there
 * is one) and shows the login success message.
 */
class LoginSuccessNotifier(val context: Context, button: View) {
    init {
        button.setOnClickListener(ClickHandler(this))
    }
}
