/*
 * Fetches the order status from the repository and turns it into the reminder's observable state:
 * message, address, delivery time, order-list text, progress items, a banner state and a display
 * event. Each fetch runs in viewModelScope, and any throw during it dismisses the reminder.
 * Whether a saved reminder state is restored depends on comparing the new group code and status
 * with those LocationManager kept from the previous fetch, which are then overwritten. Polling
 * settings come from the last result that had active orders, so startPolling does nothing until
 * such a fetch has been applied.
 */
package telrinex.reminder

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.px.telrinex.ReminderDisplayState
import com.torlanix.px.telrinex.TelriNexStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.LiveEvent
import location.LocationManager
import resources.R
import spannable.appendWithSpans
import spannable.formatSpannable

internal class TelriNexReminderViewModel(
    val repository: TelriNexRepository
) : ViewModel() {

    /**
     * Each event pairs a display state with the isManual flag of the fetch that produced it.
     */
    val displayStateLiveData by lazy { LiveEvent<ReminderDisplayEvent>() }
    private val _messageText = LiveEvent<String>("")
    val messageText
        get() = _messageText

    private val _addressText = LiveEvent<String>("")
    val addressText
        get() = _addressText

    private val _timeText = LiveEvent<CharSequence>("")
    val timeText
        get() = _timeText

    private val _checkOrderListText = LiveEvent<String>("")
    val checkOrderListText
        get() = _checkOrderListText

    /**
     * Only the status switch in applyOrderStatus posts here, so Unknown or unlisted statuses leave
     * the previous banner value in place.
     */
    private val actionLiveData by lazy { LiveEvent<BannerState>() }
    fun getButtonState() = actionLiveData

    val progressList: MutableLiveData<List<OrderProgressItem>> = LiveEvent(emptyList())

    /**
     * Null until a result with active orders has been applied, and startPolling needs it non-null.
     */
    private var pollingInterval: Long? = null
    /**
     * A later result with no active orders leaves this and the interval unchanged.
     */
    private var pollingEnabled = false
    var pollingJob: Job? = null

    /**
     * Returns at once, and results arrive through the LiveData fields. A throw from the repository
     * or from applyOrderStatus posts Dismiss with the same isManual flag.
     */
    fun getTelriNexStatus(isManual: Boolean) {
        viewModelScope.launch {
            try {
                val telriNexStatus = repository.getOrderStatus()
                applyOrderStatus(telriNexStatus, isManual)
            } catch (throwable: Throwable) {
                postDisplayState(
                    displayState = ReminderDisplayState.Dismiss,
                    isManual = isManual
                )
            }
        }
    }

    /**
     * The loop starts only when the last applied result enabled polling and no current job is
     * active, so a second call while the loop runs does nothing.
     */
    fun startPolling() {
        val interval = pollingInterval
        if (pollingEnabled && interval != null && pollingJob?.isActive != true) {
            pollingJob = pollingJob?.also {
                it.start()
            } ?: viewModelScope.launch {
                // Fetch errors are caught inside getTelriNexStatus, so this loop ends only when
                // delay is cancelled, for example when viewModelScope is cleared.
                try {
                    // The interval is read once before launch, so a newer pollingInterval does not
                    // change the running loop's delay, which is in milliseconds. Each tick
                    // launches a separate fetch and does not wait for it to finish.
                    while (true) {
                        delay(interval)
                        // Polling fetches are flagged isManual true.
                        getTelriNexStatus(true)
                    }
                } catch (throwable: Throwable) {
                    // polling stops silently on failure or cancellation
                }
            }
        }
    }

    private fun postDisplayState(displayState: ReminderDisplayState, isManual: Boolean) {
        displayStateLiveData.postValue(ReminderDisplayEvent(displayState, isManual))
    }

    /**
     * A zero activeOrdersCount dismisses the reminder and clears the address. Any other count
     * fills every text field, posts a display state and possibly a banner, then saves the group
     * code, status and polling settings.
     */
    private fun applyOrderStatus(telriNexStatus: TelriNexStatusWrapper, isManual: Boolean) {
        if (telriNexStatus.activeOrdersCount != 0) {
            // More than one active order uses the counted string; for example, 3 orders passes "3"
            // into it. Exactly one, or a negative count, uses the plain string.
            val checkOrderListStr =
                if (telriNexStatus.activeOrdersCount > 1) {
                    repository.context.getString(
                        R.string.trades_order_reminder_check_order_list_with_count,
                        telriNexStatus.activeOrdersCount.toString()
                    )
                } else {
                    repository.context.getString(R.string.trades_order_reminder_check_order_list)
                }
            _checkOrderListText.postValue(checkOrderListStr)
            _messageText.postValue(telriNexStatus.message)
            _addressText.postValue(
                repository.context.getString(
                    R.string.trades_order_reminder_delivery_address,
                    telriNexStatus.address
                )
            )
            // The booking period is wrapped in a black foreground span and passed to
            // formatSpannable on the delivery-time string, so only that part is coloured.
            _timeText.postValue(
                repository.context.getString(R.string.trades_order_reminder_delivery_time).formatSpannable(
                    SpannableStringBuilder().appendWithSpans(
                        text = telriNexStatus.bookingPeriod,
                        spans = arrayOf(
                            ForegroundColorSpan(
                                repository.context.getColor(
                                    R.color.black
                                )
                            )
                        )
                    )
                )
            )
            progressList.postValue(telriNexStatus.progressList)

            // The saved reminder state is reused only while the same order group keeps the same status
            val locationManager = LocationManager.getInstance(repository.context)
            // This compares against the group code and status saved by the previous fetch, because
            // the new values are written only after this block. A different group clears the
            // stored address.
            if (telriNexStatus.tradesOderGroupCode == locationManager.orderGroupCode) {
                if (telriNexStatus.status == locationManager.orderStatus) {
                    // When no ReminderDisplayState value matches the saved reminder status, the
                    // state falls back to Expand.
                    val reminderStatus =
                        ReminderDisplayState.values()
                            .find { it.value == locationManager.reminderStatus }
                    postDisplayState(
                        displayState = reminderStatus ?: ReminderDisplayState.Expand,
                        isManual = isManual
                    )
                } else {
                    postDisplayState(
                        displayState = ReminderDisplayState.Expand,
                        isManual = isManual
                    )
                }
            } else {
                repository.clearAddress()
                postDisplayState(
                    displayState = ReminderDisplayState.Expand,
                    isManual = isManual
                )
            }
            // Status strings matching no TelriNexStatus value are treated as Unknown.
            when (TelriNexStatus.values()
                .find { it.value == telriNexStatus.status } ?: TelriNexStatus.Unknown) {
                TelriNexStatus.WaitingToShipping,
                TelriNexStatus.ConfirmedToShipping,
                TelriNexStatus.ShippingProcessing,
                TelriNexStatus.StaffPickupFinish,
                TelriNexStatus.WaitingToCourierPickup,
                TelriNexStatus.Couriering -> {
                    getButtonState().postValue(BannerState(isVisible = false, data = ""))
                }

                TelriNexStatus.Cancel,
                TelriNexStatus.CourierOverdue,
                TelriNexStatus.CancelRequesting -> {
                    // The customer-service text is coloured dark sky blue and inserted into the
                    // cancel description through formatSpannable, and the banner shows it with the
                    // link button.
                    val orderStatusCancel =
                        repository.context.getString(R.string.trades_order_reminder_status_cancel_description)
                            .formatSpannable(
                                SpannableStringBuilder().appendWithSpans(
                                    text = repository.context.getString(
                                        R.string.trades_order_reminder_contact_customer_service
                                    ),
                                    spans = arrayOf(
                                        ForegroundColorSpan(
                                            repository.context.getColor(
                                                R.color.dark_sky_blue
                                            )
                                        )
                                    )
                                )
                            )
                    getButtonState().postValue(
                        BannerState(
                            isVisible = true,
                            showLinkBtn = true,
                            data = orderStatusCancel
                        )
                    )
                }

                // Same layout as the cancel branch, with the failure description and its own
                // contact text.
                TelriNexStatus.CourierFail -> {
                    val orderStatusFail =
                        repository.context.getString(R.string.trades_order_reminder_status_fail_description)
                            .formatSpannable(
                                SpannableStringBuilder().appendWithSpans(
                                    text = repository.context.getString(
                                        R.string.trades_order_reminder_status_fail_contact_customer_service
                                    ),
                                    spans = arrayOf(
                                        ForegroundColorSpan(
                                            repository.context.getColor(
                                                R.color.dark_sky_blue
                                            )
                                        )
                                    )
                                )
                            )
                    getButtonState().postValue(
                        BannerState(
                            isVisible = true,
                            showLinkBtn = true,
                            data = orderStatusFail
                        )
                    )
                }

                TelriNexStatus.CourierFinish -> {
                    // Shows a visible banner with empty data, and showLinkBtn stays at
                    // BannerState's default.
                    getButtonState().postValue(BannerState(isVisible = true, data = ""))
                }

                // A display state was already posted above, so Unknown adds a second event,
                // Dismiss, after the Expand or restored one.
                TelriNexStatus.Unknown -> {
                    postDisplayState(
                        displayState = ReminderDisplayState.Dismiss,
                        isManual = isManual
                    )
                }

                else -> {
                    // ignore
                }
            }

            // Saved after the comparison above, so the next fetch compares against this result.
            LocationManager.getInstance(repository.context).orderGroupCode =
                telriNexStatus.tradesOderGroupCode
            LocationManager.getInstance(repository.context).orderStatus =
                telriNexStatus.status
            pollingEnabled = telriNexStatus.isPollingEnable
            pollingInterval = telriNexStatus.pollingInterval
        } else {
            postDisplayState(displayState = ReminderDisplayState.Dismiss, isManual = isManual)
            repository.clearAddress()
        }
    }
}
