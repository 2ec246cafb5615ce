/*
 * Shows the phone verification step of a third-party login. onCreateView inflates the phone layout
 * and wraps its country code and number fields in a PhoneNumberInputView. It hands that view to a
 * PhoneNumberInputPresenter along with the session token from the arguments, and the presenter's
 * success callback finishes the hosting activity. The login button's clicks go to a ClickHandler
 * built on this fragment.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click.ClickHandler
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.module.login.phone.PhoneNumberInputPresenter
import com.torlanix.module.login.phone.PhoneNumberInputView

/**
 * The phone verification a member coming from a third-party login goes through: the phone number
 * is sent with the login's session ([ARG_AUTH_SESSION_TOKEN]); once verified the login screen
 * closes.
 */
class LoginThirdPartyPhoneVerifyFragment : Fragment() {

    /**
     * Both fields are set only in onCreateView, so calling either getter earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneNumberInputView: PhoneNumberInputView
    private lateinit var phoneNumberInputPresenter: PhoneNumberInputPresenter

    fun getPhoneNumberInputView(): PhoneNumberInputView = phoneNumberInputView

    fun getPhoneNumberInputPresenter(): PhoneNumberInputPresenter = phoneNumberInputPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_login_phone, container, false)
        phoneNumberInputView = PhoneNumberInputView.from(view, ViewIds.login_phone_country_code, ViewIds.login_phone_number)
        // A missing arguments bundle or token becomes an empty string and is sent as it is; if the
        // fragment is detached when verification succeeds, activity is null and nothing closes.
        phoneNumberInputPresenter = PhoneNumberInputPresenter(
            this, phoneNumberInputView, arguments?.getString(ARG_AUTH_SESSION_TOKEN).orEmpty()
        ) { activity?.finish() }
        view.findViewById<View>(ViewIds.login_button).setOnClickListener(ClickHandler(this))
        return view
    }

    companion object {
        /**
         * SocialSignInRegisterFragment reads its token under this same key, so callers fill one
         * extra for either screen.
         */
        const val ARG_AUTH_SESSION_TOKEN = "com.torlanix.module.login.thirdparty.authSessionToken"
    }
}
