/*
 * Shows an ad as a full-screen dialog with a transparent window background, with every event
 * routed through a view model scoped to the hosting activity. onCreateView inflates the layout and
 * builds the binding, which onViewCreated then uses to attach click listeners and register
 * LiveData observers, each tagged with its own integer code. onActivityCreated runs after
 * onViewCreated, so by the time it reads the parceled ad data from the arguments and posts the
 * image and close-type events into the view model, the observers are already in place. The
 * countdown runs only between onResume and onPause.
 */
package com.torlanix.popupad

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsTracker
import app.ui.binding.ConstraintStatusBinding
import event.AdapterObserver
import livedata.trigger
import popup.PopupAdViewModel
import popup.PopupClickListener
import popup.PopupObserver
import app.event.LayoutIds
import res.StringRes
import app.event.ViewIds

class PopupAd : DialogFragment() {

    /**
     * Scoped to the activity, so this dialog, its listeners and observers, and any other fragment
     * of the same activity share one instance, and it outlives recreation of the dialog.
     */
    val viewModel by activityViewModels<PopupAdViewModel>()

    /**
     * Set only in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ConstraintStatusBinding
    val binding: ConstraintStatusBinding get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(LayoutIds.dialog_fragment_main_page_ad, container, false)
        // Id of the child looked up last; named in the error when it is missing
        var id = ViewIds.ad_image
        // Each child is required, and the first one that is absent skips the rest and falls
        // through to the throw. For example, if close_btn is absent, id still holds close_btn when
        // control reaches the throw.
        val firstIcon = ViewBindings.findChildViewById<ImageView>(view, id)
        if (firstIcon != null) {
            id = ViewIds.ad_image_layout
            val imageLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (imageLayout != null) {
                id = ViewIds.close_btn
                val secondIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                if (secondIcon != null) {
                    id = ViewIds.countdown_layout
                    val secondContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (secondContainer != null) {
                        id = ViewIds.countdown_sec_text
                        val secondsText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (secondsText != null) {
                            id = ViewIds.countdown_time
                            val timeText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (timeText != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root throws ClassCastException.
                                _binding = ConstraintStatusBinding(
                                    view as ConstraintLayout,
                                    firstIcon,
                                    imageLayout,
                                    secondIcon,
                                    secondContainer,
                                    secondsText,
                                    timeText
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping outside the child views hits the root, which gets listener code 0; the children
        // below get codes 1 to 3.
        binding.root.setOnClickListener(PopupClickListener(this, 0))

        // Unlike the other observers, this one also receives the inflated view.
        viewModel.imageUrlEvent.observe(viewLifecycleOwner, AdapterObserver(this, view))
        viewModel.manualEvent.observe(viewLifecycleOwner, PopupObserver(this, 0))
        viewModel.countDownEvent.observe(viewLifecycleOwner, PopupObserver(this, 1))
        viewModel.dismissEvent.observe(viewLifecycleOwner, PopupObserver(this, 2))
        viewModel.clickEvent.observe(viewLifecycleOwner, PopupObserver(this, 3))
        viewModel.closeEvent.observe(viewLifecycleOwner, PopupObserver(this, 4))

        binding.apply {
            secondIcon.setOnClickListener(PopupClickListener(this@PopupAd, 1))
            secondContainer.setOnClickListener(PopupClickListener(this@PopupAd, 2))
            firstIcon.setOnClickListener(PopupClickListener(this@PopupAd, 3))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The wrapper is rebuilt through PopupAdWrapper.CREATOR, under the same key the caller
        // must have used.
        val popupAdWrapper = arguments?.getParcelable<PopupAdWrapper>("arg_popup_ad_data")

        if (popupAdWrapper != null) {
            viewModel.apply {
                this.popupAdWrapper = popupAdWrapper
                countdownSeconds = popupAdWrapper.countdownSeconds
                // postValue hands the value to the main thread later, so observers get it after
                // this method returns.
                imageUrlEvent.postValue(popupAdWrapper.imageUrl)
                // Close types other than Manual and CountDown trigger neither event, so the ad is
                // shown without either close behaviour.
                when (CloseType.from(popupAdWrapper.adsCloseType)) {
                    CloseType.Manual -> manualEvent.trigger()
                    CloseType.CountDown -> countDownEvent.trigger()
                    else -> {
                    }
                }
            }
        } else {
            // Without ad data there is nothing to show, so the dialog closes right away.
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so its window exists here, and this stretches it over
        // the default wrap-content size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the default dialog frame so only the layout's own content is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Runs on every resume, so the countdown starts again after each pause.
            startCountdown()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.apply {
            // Stops the countdown while the dialog is not in the foreground.
            countdownJob?.cancel()
            countdownJob = null
        }
    }

    fun trackCloseClick() {
        // Reads the wrapper stored in onActivityCreated; if the fragment is detached, context is
        // null and the label becomes null.
        val fmt = context?.getString(StringRes.fa_popup_ad_close, viewModel.popupAdWrapper.title)
        trackPopupEvent(fmt)
    }

    /**
     * Category and channel come from string resources and are null when detached; action and link
     * come from the current ad.
     */
    fun trackPopupEvent(fmt: String?) {
        with(AnalyticsTracker.getInstance()) {
            trackEvent(
                category = context?.getString(StringRes.fa_popup_ad),
                action = viewModel.popupAdWrapper.itemKey,
                label = fmt,
                channel = context?.getString(StringRes.fa_home),
                value = null,
                linkUrl = viewModel.popupAdWrapper.linkUrl
            )
        }
    }
}
