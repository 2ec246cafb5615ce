package com.torlanix.module.login.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.click.ClickHandler
import app.event.LayoutIds
import app.event.ViewIds

/**
 * The register screen's last step: the member's password; the button registers the member with
 * what the earlier steps collected ([getRegisterInfo]). [mIsFromThirdParty] is set when the member
 * comes from a third-party login (argument [ARG_FROM_THIRD_PARTY]).
 */
class LoginRegisterFragment : Fragment() {

    lateinit var mEtInputPassword: EditText

    val mLoginRegisterPresenter by lazy { LoginRegisterPresenter(this) }

    val mIsFromThirdParty: Boolean
        get() = arguments?.getBoolean(ARG_FROM_THIRD_PARTY) ?: false

    fun getRegisterInfo(): RegisterInfo = RegisterInfo.from(arguments)

    fun obtainActivity(): Activity = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_login_password, container, false)
        mEtInputPassword = view.findViewById(ViewIds.login_password_input)
        view.findViewById<Button>(ViewIds.login_button).setOnClickListener(ClickHandler(this))
        return view
    }

    companion object {
        const val ARG_FROM_THIRD_PARTY = "com.torlanix.module.login.register.fromThirdParty"
    }
}
