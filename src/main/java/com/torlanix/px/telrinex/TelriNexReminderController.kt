/*
 * Drives a reminder that moves between an expanded panel, a collapsed view and a dismissed state,
 * and links its status checks to the owner's lifecycle. When the feature flag is on, onResume asks
 * the view model for the reminder status; when it is off, onResume asks the host activity to
 * reload and then clear. onPause cancels the view model's polling job. applyReminderMode stores
 * the chosen mode through LocationManager and then switches views with 150 ms alpha fades, using
 * isAnimating to drop requests while a switch is running.
 */
package com.torlanix.px.telrinex

import app.analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.R
import app.event.ViewModelContract
import config.FeatureFlags
import app.ui.binding.TelriNexReminderBinding
import location.LocationManager
import telrinex.reminder.FadeOutAnimatorListener
import telrinex.reminder.ReminderRunnable
import telrinex.reminder.TelriNexRepository
import telrinex.reminder.TelriNexReminderViewModel
import telrinex.reminder.TelriNexReminderViewModelFactory

/**
 * This only works once it is registered as an observer of a lifecycle. Set binding and viewFrom
 * before calling applyReminderMode or trackTelriNexClick, because reading a lateinit property
 * before it is set throws.
 */
class TelriNexReminderController(
    val activity: FragmentActivity,
    val lifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver {

    /**
     * Lazy, so ViewModelProvider is first consulted on first use. Because the provider is scoped
     * to the activity, this controller shares the activity's view model instance.
     */
    internal val viewModel: TelriNexReminderViewModel by lazy {
        ViewModelProvider(
            activity,
            TelriNexReminderViewModelFactory(TelriNexRepository(activity))
        )[TelriNexReminderViewModel::class.java]
    }

    /**
     * Set to true when applyReminderMode starts. It is cleared by the early returns, by Dismiss
     * and when the collapse fade-in ends.
     */
    var isAnimating = false

    lateinit var binding: TelriNexReminderBinding

    lateinit var viewFrom: String

    fun notifyHostActivity() {
        if (activity is ViewModelContract) {
            activity.clear()
        }
    }

    /**
     * True from onResume until the next onPause.
     */
    var isResumed = false

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isResumed = true

        // The flag is read on every resume. When it is off, reload runs before
        // notifyHostActivity's clear.
        if (FeatureFlags.isTelriNexReminderEnabled()) {
            viewModel.getTelriNexStatus(false)
        } else {
            if (activity is ViewModelContract) {
                activity.reload()
            }
            notifyHostActivity()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isResumed = false

        val reminderViewModel = viewModel
        // The ?. call does nothing when no job exists, and setting the field to null leaves the
        // view model holding no reference to the cancelled job.
        reminderViewModel.pollingJob?.cancel()
        reminderViewModel.pollingJob = null
    }

    fun trackTelriNexClick(eventLabel: String?) {
        // The event name comes from a string resource, and eventLabel may be null. viewFrom is
        // passed as the fourth argument.
        AnalyticsTracker.getInstance().trackEvent(
            activity.getString(R.string.fa_retail_store_delivery_trades_order),
            null,
            eventLabel,
            viewFrom,
            null,
            null
        )
    }

    fun applyReminderMode(reminderDisplayState: ReminderDisplayState) {
        if (isAnimating) {
            return
        }
        isAnimating = true
        // Persist the chosen mode before switching the views
        val tradesReminderViewModel = viewModel
        val repository = tradesReminderViewModel.repository
        // The mode is written before any visibility check, so a request for the state that is
        // already shown still stores its value.
        LocationManager.getInstance(repository.context).telriNexReminderMode = reminderDisplayState.value
        when (reminderDisplayState) {
            ReminderDisplayState.Collapse -> {
                if (binding.reminderCollapseViewStub.visibility == View.VISIBLE) {
                    isAnimating = false
                    return
                }
                if (binding.constraintReminderExpandView.visibility == View.VISIBLE) {
                    // The hide is posted, so it runs on a later pass of the UI thread, and the
                    // collapse fade-in starts right after it.
                    val onExpandViewHidden: () -> Unit = ::showCollapseView
                    // Hide the expanded reminder before showing the collapsed one
                    binding.constraintReminderExpandView.post {
                        binding.constraintReminderExpandView.visibility = View.GONE
                        onExpandViewHidden()
                    }
                } else {
                    showCollapseView()
                }
            }

            ReminderDisplayState.Expand -> {
                if (binding.constraintReminderExpandView.visibility == View.VISIBLE) {
                    isAnimating = false
                    return
                }
                if (binding.reminderCollapseViewStub.visibility == View.VISIBLE) {
                    // Fades the collapsed view to alpha 0 over 150 ms. The listener receives this
                    // controller and showExpandView to continue the switch.
                    val animator = ObjectAnimator.ofFloat(binding.reminderCollapseViewStub, View.ALPHA, 0f)
                        .apply {
                            interpolator = LinearInterpolator()
                            duration = 150
                            addListener(
                                FadeOutAnimatorListener(
                                    this@TelriNexReminderController,
                                    ::showExpandView
                                )
                            )
                        }
                    animator.start()
                } else {
                    showExpandView()
                }
            }

            ReminderDisplayState.Dismiss -> {
                // No animation runs here, so the guard is released at once. Both views are set to
                // GONE synchronously below, so the posted ReminderRunnable runs after they are
                // already gone.
                isAnimating = false
                if (binding.constraintReminderExpandView.visibility == View.VISIBLE) {
                    binding.constraintReminderExpandView.post(ReminderRunnable(this, 0))
                }
                binding.constraintReminderExpandView.visibility = View.GONE
                binding.reminderCollapseViewStub.visibility = View.GONE
            }

            else -> Unit
        }
    }

    private fun showCollapseView() {
        val collapseView = binding.reminderCollapseViewStub
        // Fades from alpha 0 to 1 over 150 ms. The first listener makes the view VISIBLE when the
        // fade starts, and the second releases isAnimating when it ends.
        ObjectAnimator.ofFloat(collapseView, View.ALPHA, 0f, 1f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.reminderCollapseViewStub.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }

    private fun showExpandView() {
        // Example: a view that is GONE with translationY 0f is made INVISIBLE, so it takes part in
        // layout without being drawn, and ReminderRunnable(this, 1) is posted. A view that is GONE
        // with translationY 120f goes to postExpandView instead.
        if (binding.constraintReminderExpandView.visibility == View.GONE &&
            binding.constraintReminderExpandView.translationY == 0f
        ) {
            binding.constraintReminderExpandView.visibility = View.INVISIBLE
            binding.constraintReminderExpandView.post(ReminderRunnable(this, 1))
        } else {
            postExpandView()
        }
    }

    /**
     * Public, so other code can post ReminderRunnable(this, 2) directly as well as through the
     * else branch of showExpandView.
     */
    fun postExpandView() {
        binding.constraintReminderExpandView.post(ReminderRunnable(this, 2))
    }
}
