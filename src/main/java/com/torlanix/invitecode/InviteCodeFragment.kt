/*
 * Shows the invite-code screen: the fragment inflates its layout and keeps the two list
 * containers, then onViewCreated wires each LiveData of InviteCodeViewModel to an observer object
 * that receives the views it updates. promotionInfo is observed three times with different views,
 * so one emission reaches several observers. Loading starts only at the end of onViewCreated,
 * after every observer is registered, by posting true to showProgress and launching
 * fetchInviteCodeInfo. disableButton and enableButton switch a button between a fixed grey look
 * and the theme's primary look, and toast takes its context from ruleListContainer, so it needs
 * onCreateView to have run.
 */
package com.torlanix.invitecode

import app.analytics.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.torlanix.base.views.appcompat.ActionBarFragment
import common.AdapterObserver
import invite.AdvertisingIdProvider
import invite.CouponOfflineUseViewModel
import invite.HistoryClickListener
import invite.InviteCodeViewModel
import invite.LiveDataObservable
import invite.SalePageObserver
import kotlinx.coroutines.launch
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import theme.ThemeManager

class InviteCodeFragment : ActionBarFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance and its LiveData survive
     * configuration changes while the fragment lives.
     */
    val viewModel: InviteCodeViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, which also applies to the toast below.
     */
    lateinit var ruleListContainer: LinearLayout

    /**
     * Set together with ruleListContainer from the same inflated layout.
     */
    lateinit var rewardListContainer: LinearLayout

    // Created on first use, once the views are inflated
    val toast by lazy {
        val ctx = ruleListContainer.context
        val str = ctx.getString(StringRes2.toast_copy_success)
        // Lazy returns this one Toast on every later access, so repeated copy actions reuse a
        // single toast.
        Toast.makeText(ctx, str, Toast.LENGTH_SHORT)
    }

    /**
     * Tints the button's current background drawable in place; enableButton assigns a fresh
     * background from ThemeManager, which replaces the tinted one.
     */
    fun disableButton(button: TextView) {
        button.background.setTint(Color.parseColor("#dddddd"))
        button.setTextColor(Color.parseColor("#ffffff"))
        button.isEnabled = false
    }

    fun enableButton(button: TextView) {
        button.background = ThemeManager.getInstance().getPrimaryButtonBackground(button.context)
        button.setTextColor(ThemeManager.getInstance().getPrimaryButtonTextColor())
        button.isEnabled = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the host activity exists, so the action bar title can be set here.
        setActionBarTitle(getString(StringRes2.invite_code_fragment_actionbar_title))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_invite_code, container, false).apply {
            ruleListContainer = findViewById(ViewIds.invite_code_rule_list)
            rewardListContainer = findViewById(ViewIds.invite_code_reward_list)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen logs another screen view.
        AnalyticsTracker.getInstance().sendScreenView(
            this@InviteCodeFragment.getString(StringRes2.fa_invite_code),
            this@InviteCodeFragment.getString(StringRes2.invite_code_fragment_actionbar_title),
            null as String?,
            false as Boolean
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val content = view.findViewById<View>(ViewIds.invite_code_layout)
        val empty = view.findViewById<View>(ViewIds.invite_code_empty_layout)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        viewModel.hasPromotion.observe(viewLifecycleOwner, AdapterObserver(content, empty))

        val progressBar = view.findViewById<ProgressBar>(ViewIds.progressBar)

        // progressTrigger is bound to the progress bar through LiveDataObservable with the
        // argument 0.
        viewModel.progressTrigger.observe(
            viewLifecycleOwner,
            LiveDataObservable(progressBar, 0)
        )

        val inviteCode = view.findViewById<TextView>(ViewIds.invite_code_block_code_text)
        val copyCode =
            view.findViewById<TextView>(ViewIds.invite_code_block_copy_button)
        val rewardIconSrc =
            view.findViewById<TextView>(ViewIds.invite_code_go_to_detail_button)

        viewModel.inviteCode.observe(
            viewLifecycleOwner,
            CouponOfflineUseViewModel(inviteCode, copyCode, view, this)
        )

        // First of three observers on promotionInfo; this one gets the detail button and the root
        // view with the argument 0.
        viewModel.promotionInfo.observe(
            viewLifecycleOwner,
            AdvertisingIdProvider(rewardIconSrc, view, 0)
        )

        val dateTime = view.findViewById<TextView>(ViewIds.invite_code_date_time_content)
        val ruleTitle = view.findViewById<TextView>(ViewIds.invite_code_rule_title)
        val rewardTitle = view.findViewById<TextView>(ViewIds.invite_code_reward_title)

        // Second promotionInfo observer, given the date view, both title views and this fragment.
        viewModel.promotionInfo.observe(
            viewLifecycleOwner,
            CouponOfflineUseViewModel(dateTime, ruleTitle, this, rewardTitle)
        )

        val btnHistory = view.findViewById<TextView>(ViewIds.invite_code_go_to_history)
        // The history button takes the secondary theme style and is enabled at once, because its
        // state does not depend on any LiveData.
        btnHistory.background = ThemeManager.getInstance().getSecondaryButtonBackground(btnHistory.context)
        btnHistory.setTextColor(ThemeManager.getInstance().getSecondaryButtonTextColor())
        btnHistory.isEnabled = true

        btnHistory.setOnClickListener(HistoryClickListener(view, 0))

        val btnInvite = view.findViewById<TextView>(ViewIds.invite_code_invite_button)
        val shareCode = view.findViewById<TextView>(ViewIds.invite_code_block_copy_button)

        // inviteUrl goes to SalePageObserver together with the invite button and the copy button.
        viewModel.inviteUrl.observe(
            viewLifecycleOwner,
            SalePageObserver(this, btnInvite, shareCode)
        )

        val invite = view.findViewById<TextView>(ViewIds.invite_code_invite_button)

        // Third promotionInfo observer, the same class as the first but with the invite button and
        // the argument 1.
        viewModel.promotionInfo.observe(
            viewLifecycleOwner,
            AdvertisingIdProvider(invite, view, 1)
        )

        // Show the progress bar and start loading the invite code data
        viewModel.showProgress.postValue(true)
        // The coroutine runs in the view model's scope, so it is cancelled only when the view
        // model is cleared, not when the view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.fetchInviteCodeInfo()
        }
    }
}
