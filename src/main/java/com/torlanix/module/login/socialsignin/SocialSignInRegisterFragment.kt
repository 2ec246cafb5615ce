/*
 * Builds the social sign-in registration screen on the same phone layout as the third-party
 * verification screen. onCreateView wraps the layout's fields in a PhoneNumberInputView and gives
 * them to a PhoneNumberInputPresenter, which finishes the activity on success. It then routes the
 * login button's clicks to a ClickHandler built on this fragment.
 */
package com.torlanix.module.login.socialsignin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click.ClickHandler
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.phone.PhoneNumberInputPresenter
import com.torlanix.module.login.phone.PhoneNumberInputView

/**
 * Registering a member who signed in with a social account: the phone number is verified with the
 * sign-in's session (argument [LoginThirdPartyPhoneVerifyFragment.ARG_AUTH_SESSION_TOKEN]); once
 * verified the login screen closes.
 */
class SocialSignInRegisterFragment : Fragment() {

    /**
     * Public and lateinit: both are assigned only in onCreateView, so reading them before that
     * throws.
     */
    lateinit var mPhoneNumberInputMvpView: PhoneNumberInputView
    lateinit var mPhoneNumberInputPresenter: PhoneNumberInputPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_login_phone, container, false)
        mPhoneNumberInputMvpView = PhoneNumberInputView.from(view, ViewIds.login_phone_country_code, ViewIds.login_phone_number)
        // The token is read under LoginThirdPartyPhoneVerifyFragment's key; if it is absent it is
        // sent as an empty string.
        mPhoneNumberInputPresenter = PhoneNumberInputPresenter(
            this, mPhoneNumberInputMvpView,
            arguments?.getString(LoginThirdPartyPhoneVerifyFragment.ARG_AUTH_SESSION_TOKEN).orEmpty()
        ) { activity?.finish() }
        view.findViewById<View>(ViewIds.login_button).setOnClickListener(ClickHandler(this))
        return view
    }
}
