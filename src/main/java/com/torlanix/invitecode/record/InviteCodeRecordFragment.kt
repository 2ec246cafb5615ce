/*
 * Shows the invite history as two tabbed pages in a ViewPager2 backed by one
 * InviteCodeRecordAdapter. The processing and complete paged lists both feed that adapter through
 * PagedListObserver, told apart by 0 and 1, and TabLayoutMediator links tabs to pages through
 * ScreenCallback. Two summary counters are bound the same way through RecordSummaryObserver. The
 * view model is built by RecordViewModelFactory from the context stored in onAttach, so it must
 * not be accessed before the fragment is attached.
 */
package com.torlanix.invitecode.record

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import listeners.ScreenCallback
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import inviterecord.InviteCodeRecordViewModel
import inviterecord.RecordSummaryObserver
import inviterecord.RecordViewModelFactory
import app.invitecode.InviteCodeRecordAdapter
import app.invitecode.PagedListObserver
import app.event.ColorResources
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import theme.ThemeManager
import unnamed.ViewClickHandler

class InviteCodeRecordFragment : ActionBarFragment() {
    /**
     * Set in onAttach and read when the view model factory runs.
     */
    private lateinit var attachContext: Context

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringRes2.invite_code_record_list_title))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here because the view model factory below needs a context before the view exists.
        this.attachContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_invite_code_record, container, false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker
            .getInstance()
            .sendScreenView(
                getString(StringRes2.fa_invite_code_history),
                getString(StringRes2.invite_code_record_list_title),
                null,
                false
            )
    }

    /**
     * The factory lambda runs on the first access to viewModel, here in onViewCreated, after
     * onAttach has set attachContext.
     */
    val viewModel: InviteCodeRecordViewModel by viewModels {
        RecordViewModelFactory(
            this@InviteCodeRecordFragment.attachContext
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val tabs = view.findViewById<TabLayout>(ViewIds.invite_code_record_tab)
        val pager = view.findViewById<ViewPager2>(ViewIds.invite_code_record_view_pager)

        val recordAdapter = InviteCodeRecordAdapter(view.context)

        // Both lists go to the same adapter; the second argument tells PagedListObserver which
        // list it is handed.
        viewModel.processingList.observe(
            viewLifecycleOwner,
            PagedListObserver(
                recordAdapter,
                0
            )
        )
        viewModel.completeList.observe(
            viewLifecycleOwner,
            PagedListObserver(
                recordAdapter,
                1
            )
        )

        // Set before the mediator attaches, since TabLayoutMediator.attach throws
        // IllegalStateException when the pager has no adapter.
        pager.adapter = recordAdapter

        val mediator = TabLayoutMediator(tabs, pager, ScreenCallback(recordAdapter))
        // After attach the mediator creates one tab per adapter item and keeps the selected tab
        // and the current page in sync.
        mediator.attach()

        // ThemeManager receives the regularRed color, resolved against the fragment's theme, and
        // returns the accent color used for the indicator.
        tabs.setSelectedTabIndicatorColor(
            ThemeManager.getInstance().getAccentColor(
                resources.getColor(
                    ColorResources.cms_color_regularRed,
                    context?.theme
                )
            )
        )
        // Unselected tabs take the default text color computed from black_20, and the selected tab
        // takes the same accent color as the indicator.
        tabs.setTabTextColors(
            ThemeManager.getInstance().getDefaultTextColor(
                resources.getColor(
                    ColorResources.cms_color_black_20,
                    context?.theme
                )
            ),
            ThemeManager.getInstance().getAccentColor(
                resources.getColor(
                    ColorResources.cms_color_regularRed,
                    context?.theme
                )
            )
        )

        val currentInvitee =
            view.findViewById<TextView>(ViewIds.invite_code_record_summary_processing_number)
        val successedInvitee =
            view.findViewById<TextView>(ViewIds.invite_code_record_summary_complete_number)
        // Each counter is bound through RecordSummaryObserver, with 0 for the processing count and
        // 1 for the complete count.
        viewModel.inviteeInSegment1.observe(
            viewLifecycleOwner,
            RecordSummaryObserver(
                currentInvitee,
                0
            )
        )
        viewModel.inviteeInSegment2.observe(
            viewLifecycleOwner,
            RecordSummaryObserver(
                successedInvitee,
                1
            )
        )

        val completeSegmentExplain = view.findViewById<View>(ViewIds.complete_question_icon)
        // ViewClickHandler receives this fragment and handles taps on the question icon next to
        // the complete counter.
        completeSegmentExplain.setOnClickListener(ViewClickHandler(this))
    }
}
