/*
 * Sends each of the reminder's LiveData streams to the matching view update on the controller,
 * casting the untyped payload to that stream's type. Branch 0 handles display events: it reloads
 * the host, may attach the TelriNex app state, then either notifies the host or applies the mode
 * and starts polling. Branch 1 switches between banner and content and rebinds click callbacks,
 * branches 2 to 5 set texts, and branch 6 rebuilds the order-progress rows. Any other id reapplies
 * the view model's current display state.
 */
package telrinex.reminder

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.torlanix.MainViewModel
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.telrinex.ReminderDisplayState
import com.torlanix.px.telrinex.TelriNexReminderController
import app.event.ColorResources
import app.event.LayoutIds
import app.event.ScreenState
import core.StringResources
import app.event.ViewIds
import app.event.ViewModelContract
import app.ui.binding.HeaderBinding
import livedata.LiveEvent
import app.util.DateFormatter
import app.util.StringUtils

// One observer class for all of the reminder's streams; observerId picks the stream.
class ReminderObserver(
    val controller: TelriNexReminderController,
    val observerId: Int
) : Observer<Any?> {
    override fun onChanged(payload: Any?) {
        when (observerId) {
            0 -> {
                // The cast fails if the payload is null or is not a ReminderDisplayEvent, since
                // the target type is non-null.
                val event = payload as ReminderDisplayEvent
                with(controller) {
                    // Reload runs on every event, before any visibility check.
                    if (activity is ViewModelContract) {
                        (activity as ViewModelContract).reload()
                    }
                    if (event.state != ReminderDisplayState.Dismiss) {
                        // The TelriNex state is attached only when both layouts are GONE and the
                        // event is not a dismiss.
                        if (binding.reminderLayout.isGone && binding.collapseLayout.isGone &&
                            activity is ViewModelContract
                        ) {
                            (activity as ViewModelContract).attach(MainViewModel.AppState.TelriNex)
                        }
                    }
                    // This uses !isVisible rather than isGone, so an INVISIBLE layout also counts
                    // as hidden. When both are hidden, the host is notified only if the event's
                    // notifyHost flag is false.
                    if (activity is ViewModelContract &&
                        !binding.reminderLayout.isVisible && !binding.collapseLayout.isVisible
                    ) {
                        if (!event.notifyHost) {
                            notifyHostActivity()
                        }
                    } else if (isResumed) {
                        // The mode is applied only while resumed, when a layout is showing or the
                        // activity is not a ViewModelContract. Polling starts after it.
                        applyReminderMode(event.state)
                        viewModel.startPolling()
                    }
                }
            }

            1 -> {
                // A visible banner hides the content, shows the banner text and sets the toggle to
                // the close icon with callback 4. Otherwise the content returns, the banner turns
                // INVISIBLE but keeps its space, and the toggle gets the top icon with callback 5.
                // The banner text is updated only in the visible case.
                val model = payload as BannerState
                with(controller) {
                    if (model.visible) {
                        binding.contentLayout.isVisible = false
                        binding.bannerText.isInvisible = false
                        binding.bannerText.text = model.text
                        binding.toggleButton.text =
                            activity.getString(StringResources.icon_common_close)
                        binding.toggleButton.setOnClickListener(
                            ClickCallback(controller, 4)
                        )
                    } else {
                        binding.contentLayout.isVisible = true
                        binding.bannerText.isInvisible = true
                        binding.toggleButton.text =
                            activity.getString(StringResources.icon_common_top)
                        binding.toggleButton.setOnClickListener(
                            ClickCallback(controller, 5)
                        )
                    }
                    // Passing null removes any earlier callback 6, so a banner that stops being
                    // clickable no longer reacts to taps.
                    if (model.clickable) {
                        binding.bannerText.setOnClickListener(
                            ClickCallback(controller, 6)
                        )
                    } else {
                        binding.bannerText.setOnClickListener(null)
                    }
                }
            }

            2 -> {
                // One text fills both the primary and secondary views. A null payload blanks both.
                val text = payload as String?
                controller.binding.primaryText.text = text
                controller.binding.secondaryText.text = text
            }

            3 -> {
                val headline =
                    payload as String?
                controller.binding.headlineText.text = headline
            }

            4 -> {
                // Casting to CharSequence keeps any spans the description carries.
                val description = payload as CharSequence?
                controller.binding.descriptionText.text =
                    description
            }

            5 -> {
                val action = payload as String?
                controller.binding.actionText.text = action
            }

            6 -> {
                // This cast is unchecked, so a wrong element type only fails when an item is read.
                val steps = payload as List<OrderProgressItem>
                with(controller) {
                    // Existing rows are removed first, so each emission rebuilds the list instead
                    // of appending to it.
                    binding.progressContainer.removeAllViews()
                    // This holds the index of the first step flagged current, or -1 if none is.
                    // With -1, every row below takes the else colour branch.
                    var currentStepIndex = -1
                    for ((index, item) in steps.withIndex()) {
                        if (item.isCurrent) {
                            currentStepIndex = index
                            break
                        }
                    }
                    // The first step fills the header date and title instead of a row, so n steps
                    // give n-1 rows. An empty list only clears the container and leaves the header
                    // unchanged.
                    steps.forEachIndexed { index, step ->
                        if (index == 0) {
                            val date = step.date
                            // A step with no date leaves the header's previous date text in place.
                            // Rows below behave the same way.
                            if (date != null) {
                                binding.progressDate.text = DateFormatter(date).apply {
                                    showYear = false
                                    showTime = false
                                    useRelativeDay = true
                                }.toString()
                            }
                            binding.progressTitle.text = step.title
                        } else {
                            // With a null parent and attachToRoot set to false, the row comes back
                            // unattached so it can be added later. The layout_ attributes on its
                            // root are not applied.
                            val itemView = LayoutInflater.from(binding.root.context)
                                .inflate(LayoutIds.trades_order_progress_item, null, false)
                            // Look up the item's views, failing on a missing one like a generated binding does
                            val arrow = ViewBindings.findChildViewById<IconTextView>(itemView, ViewIds.arrow)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        itemView.resources.getResourceName(ViewIds.arrow)
                                )
                            val message = ViewBindings.findChildViewById<TextView>(itemView, ViewIds.message)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        itemView.resources.getResourceName(ViewIds.message)
                                )
                            val status = ViewBindings.findChildViewById<TextView>(itemView, ViewIds.status)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        itemView.resources.getResourceName(ViewIds.status)
                                )
                            val time = ViewBindings.findChildViewById<TextView>(itemView, ViewIds.time)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        itemView.resources.getResourceName(ViewIds.time)
                                )
                            val layout = itemView as ConstraintLayout
                            HeaderBinding(layout, arrow, message, status, time)
                            val stepDate = step.date
                            if (stepDate != null) {
                                time.text = DateFormatter(stepDate).apply {
                                    showYear = false
                                    showTime = false
                                    useRelativeDay = true
                                }.toString()
                            }
                            status.text = step.title
                            // An empty message is made INVISIBLE rather than GONE, so the row
                            // keeps the message's height.
                            if (StringUtils.isEmpty(step.message)) {
                                message.isInvisible = true
                            } else {
                                message.isVisible = true
                                message.text = step.message
                            }
                            when {
                                // Example with current index 2: row 1 is earlier and gets black
                                // time and status. Row 2 gets the fixed parsed colour. Rows 3 and
                                // later recolour only the status and leave the time colour as it
                                // is.
                                index == currentStepIndex -> {
                                    val color = Color.parseColor("#142280")
                                    time.setTextColor(color)
                                    status.setTextColor(color)
                                }

                                index < currentStepIndex -> {
                                    val color = ContextCompat.getColor(
                                        binding.root.context,
                                        ColorResources.cms_color_black
                                    )
                                    time.setTextColor(color)
                                    status.setTextColor(color)
                                }

                                else -> {
                                    status.setTextColor(
                                        ContextCompat.getColor(
                                            binding.root.context,
                                            ColorResources.cms_color_black_735
                                        )
                                    )
                                }
                            }
                            // The last row hides its arrow, so no arrow appears after the final
                            // step.
                            if (index == steps.size - 1) {
                                arrow.isGone = true
                            }
                            binding.progressContainer.addView(layout)
                        }
                    }
                }
            }

            else -> {
                // For any other id the payload is only cast. The view model's latest display
                // state, if one has been set, is reapplied and polling is started.
                val event = payload as ScreenState?
                val state = controller.viewModel.displayStateLiveData.value
                if (state != null) {
                    controller.applyReminderMode(state.state)
                    controller.viewModel.startPolling()
                }
            }
        }
    }
}
