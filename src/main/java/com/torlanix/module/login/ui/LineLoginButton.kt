package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The LINE login button of the login screens; a tap runs [loginListener], the login the screen
 * sets on it.
 */
class LineLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var loginListener: View.OnClickListener

    companion object {
        @JvmStatic
        fun onLoginClick(button: LineLoginButton, view: View?) {
            button.loginListener.onClick(view)
        }
    }
}
