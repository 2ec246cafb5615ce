package com.torlanix.module.login.forceresetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.ClickHandler
import app.event.LayoutIds
import app.event.ViewIds

/**
 * The screen a member whose password must be changed gets after logging in: a new password and a
 * button that sends it (see [ForceResetPasswordPresenter]). The old password comes in the
 * arguments under [ARG_OLD_PASSWORD].
 */
class ForceResetPasswordFragment : Fragment() {

    lateinit var loginButton: Button
    lateinit var passwordInputBox: EditText
    private lateinit var errorText: TextView

    val presenter by lazy { ForceResetPasswordPresenter(this, arguments?.getString(ARG_OLD_PASSWORD).orEmpty()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_login_password, container, false)
        loginButton = view.findViewById(ViewIds.login_button)
        passwordInputBox = view.findViewById(ViewIds.login_password_input)
        errorText = view.findViewById(ViewIds.login_password_error)
        loginButton.setOnClickListener(ClickHandler(this))
        return view
    }

    fun showPasswordError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    companion object {
        const val ARG_OLD_PASSWORD = "com.torlanix.module.login.forceresetpassword.oldPassword"
    }
}
