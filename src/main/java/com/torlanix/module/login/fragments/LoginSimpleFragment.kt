/*
 * Runs login from the page's own views. logIn sends the account and password on the IO dispatcher.
 * With the success code and a member in the reply, it writes the member's id, code, name and
 * access token to the default shared preferences, refreshes the session and calls goOn. goOn
 * resumes the stopped route from the arguments realFragmentName, realScheme and realArguments,
 * preferring them in that order, then finishes the activity. Registering and the password reset
 * both reuse the account field, and every message goes to the one message text.
 */
package com.torlanix.module.login.fragments

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.LoginApiHolder
import app.click.ClickHandler
import app.click2.ClickActionListener
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.navigation.RouteAction
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.module.login.ui.LineLoginButton
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.retrofit.TorlaNixApiClient
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loginresources.LoginStrings
import session.UserSessionManager
import settings.AppSettings
import unnamed.RouteLauncher

/**
 * The login page the app opens when a screen needs a member: the account and password log the
 * member in, the reply's member becomes the app's session, and the route the login stopped goes
 * on (its key or scheme, with its arguments; see AppRoutes.loginRoute), or the member zone when
 * none was stopped. It leads to registering (the account is the phone) and to a password reset of
 * the account, and holds the LINE login.
 */
class LoginSimpleFragment : Fragment() {

    private lateinit var accountInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var messageText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_login_simple, container, false)
        accountInput = view.findViewById(ViewIds.login_account_input)
        passwordInput = view.findViewById(ViewIds.login_password_input)
        messageText = view.findViewById(ViewIds.login_password_error)
        // Lambdas rather than ClickHandler, so each button calls this fragment's own method.
        view.findViewById<View>(ViewIds.login_button).setOnClickListener { logIn() }
        view.findViewById<View>(ViewIds.login_register_button).setOnClickListener { openRegister() }
        view.findViewById<View>(ViewIds.login_forgot_password_button).setOnClickListener { resetPassword() }
        val lineButton = view.findViewById<LineLoginButton>(ViewIds.login_line_button)
        val unavailable = View.OnClickListener { showMessage(getString(LoginStrings.login_service_unavailable, "LINE")) }
        // ClickActionListener gets the LINE SDK's button and a fallback listener that shows the
        // service-unavailable message with "LINE" filled in.
        lineButton.loginListener = ClickActionListener(view.findViewById<LoginButton>(ViewIds.login_line_sdk_button), unavailable)
        lineButton.setOnClickListener(ClickHandler(lineButton))
        return view
    }

    private fun logIn() {
        KeyboardUtils.hideKeyboard(context, passwordInput)
        // The fields are read before the coroutine starts, so the values sent are those at the
        // moment of the tap.
        val account = accountInput.text.toString()
        val password = passwordInput.text.toString()
        lifecycleScope.launch {
            // Any thrown error becomes a null reply, which takes the failure branch with the
            // system-busy message.
            val reply = runCatching {
                withContext(Dispatchers.IO) {
                    LoginApiHolder.loginApiService.loginTorlaNixMember(account, password, AppSettings.getShopId()).blockingFirst()
                }
            }.getOrNull()
            val member = reply?.Data
            // Success needs both the code API0001 and a member; a success code without Data counts
            // as failure.
            if (reply?.ReturnCode != "API0001" || member == null) {
                showMessage(reply?.Message ?: getString(StringRes2.alert_system_busy))
                return@launch
            }
            // commit writes before returning, unlike apply, so the member is stored before the
            // session refresh and the activity's finish.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putLong("com.login.member.member.id", member.MemberId)
                .putString("com.login.member.member.code", member.MemberCode)
                .putString("com.login.member.fullname", member.FullName)
                .putString("com.login.member.access.token", member.AccessToken)
                .commit()
            UserSessionManager.refresh(null)
            goOn()
        }
    }

    private fun goOn() {
        val activity = requireActivity()
        val args = arguments ?: Bundle()
        // A missing argument falls back to empty or null, so a login opened with no arguments
        // takes the else branch.
        val realArguments = args.getBundle("realArguments") ?: Bundle()
        val realFragmentName = args.getString("realFragmentName")
        val realScheme = args.getString("realScheme")
        when {
            // A route key wins over a scheme when both are given; realArguments go to whichever
            // one is used.
            !realFragmentName.isNullOrEmpty() -> NyRouter.buildRoute(realFragmentName, realArguments).navigate(activity)
            !realScheme.isNullOrEmpty() -> Intent(Intent.ACTION_VIEW).let {
                RouteLauncher.build(RouteAction.URI_FORMAT, arrayOf(realScheme), it, Intent.CATEGORY_DEFAULT, realArguments, it)
            }.navigate(activity)
            else -> ClickHandler(this).onClick(view)
        }
        // The login activity closes in every branch, after the next screen has been started.
        activity.finish()
    }

    /** The register page, with the account typed here as the member's phone. */
    private fun openRegister() {
        val register = LoginRegisterFragment()
        // The typed account is passed on as the phone, even when it is empty.
        register.arguments = bundleOf(RegisterInfo.ARG_CELLPHONE to accountInput.text.toString())
        // replace uses this fragment's own container id. The back stack entry is what lets a
        // successful registration pop back to this page.
        parentFragmentManager.beginTransaction()
            .replace(id, register)
            .addToBackStack(null)
            .commit()
    }

    /** Asks for a password reset of the account; the reply's message shows. */
    private fun resetPassword() {
        val account = accountInput.text.toString()
        // The account is passed twice, in the first and fifth positions, with fixed values for the
        // rest; a null reply message shows as empty text.
        TorlaNixApiClient.resetMemberPassword(account, AppSettings.getShopId(), "", 0, account, "", null)
            .subscribe({ showMessage(it.Message.orEmpty()) }, { showMessage(getString(StringRes2.alert_system_busy)) })
    }

    /**
     * Shared by every failure and reply. The text is only ever made visible here; nothing in this
     * page hides it again.
     */
    private fun showMessage(message: String) {
        messageText.text = message
        messageText.visibility = View.VISIBLE
    }
}
