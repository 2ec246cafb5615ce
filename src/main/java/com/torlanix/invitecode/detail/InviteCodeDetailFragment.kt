/*
 * Shows the detail of one promotion. onAttach keeps the host activity when it is a
 * ContentFragmentHolderActivity and reads the promotion id from the arguments, leaving 0 when
 * there are no arguments or no such key. onActivityCreated sets the title and calls runWhenReady
 * on that activity, which depends on onAttach having stored it. onViewCreated binds five text
 * views to the promotion LiveData through DetailObserver, then launches fetchPromotionDetail with
 * the stored id.
 */
package com.torlanix.invitecode.detail

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import invitedetail.DetailObserver
import invitedetail.InviteCodeDetailViewModel
import kotlinx.coroutines.launch
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds

class InviteCodeDetailFragment : ActionBarFragment() {

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var promotionEngineId: Long = 0L

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringRes2.invite_code_detail_page_title))
        // Requires the host to be a ContentFragmentHolderActivity, since only then does onAttach
        // set actionBarActivity.
        actionBarActivity.runWhenReady()
    }

    private lateinit var actionBarActivity: ContentFragmentHolderActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContentFragmentHolderActivity) {
            actionBarActivity = context
        }
        arguments?.let {
            // The key is the fully qualified class name plus PromotionEngineId; whoever builds the
            // arguments must use the same string.
            promotionEngineId = it.getLong(
                "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId",
                0L
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(
            LayoutIds.fragment_invite_code_detail,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, including returns from other screens.
        AnalyticsTracker.getInstance().sendScreenView(
            this@InviteCodeDetailFragment.getString(StringRes2.fa_invite_code_detail),
            this@InviteCodeDetailFragment.getString(StringRes2.invite_code_detail_page_title),
            null as String?,
            false as Boolean
        )
    }

    /**
     * Created on first access, which happens in onViewCreated below.
     */
    private val viewModel: InviteCodeDetailViewModel by viewModels()
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val title = view.findViewById<TextView>(ViewIds.invite_code_detail_title)
        val period = view.findViewById<TextView>(ViewIds.invite_code_detail_time_between)
        val desc = view.findViewById<TextView>(ViewIds.invite_code_detail_desc)
        val rules = view.findViewById<TextView>(ViewIds.invite_code_detail_rules)
        val inviterRules = view.findViewById<TextView>(ViewIds.invite_code_detail_inviter_rules)

        viewModel.promotion.observe(
            viewLifecycleOwner,
            DetailObserver(title, period, desc, rules, this, inviterRules)
        )

        // Load the promotion detail for the id taken from the arguments
        val promotionEngineId = this.promotionEngineId
        // The fetch runs in the view model's scope and is cancelled when the view model is
        // cleared, not when the view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.fetchPromotionDetail(promotionEngineId)
        }
    }
}
