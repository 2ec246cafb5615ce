/*
 * Builds a trade order reminder box in its constructor. It inflates the layout, looks up each
 * required child view and bundles them into a TelriNexReminderBinding. That binding, together with
 * viewFrom, goes to a TelriNexReminderController. The controller's view model LiveData and the
 * activity's contract state are observed through ReminderObserver objects tagged with integers,
 * and clicks reach ClickCallback objects tagged the same way. The controller is also registered as
 * an observer of its own lifecycle owner.
 */
package app.customui.viewmodel

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.event.LayoutIds
import app.event.ViewIds
import app.event.ViewModelContract
import app.ui.binding.TelriNexReminderBinding
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.px.telrinex.TelriNexReminderController
import theme.ThemeManager
import telrinex.reminder.ClickCallback
import telrinex.reminder.ReminderObserver
import telrinex.reminder.TelriNexLiveDataMerger

/**
 * 交易訂單提醒小方塊
 */
@SuppressLint("ViewConstructor")
internal class TelriNexReminderView : ConstraintLayout {

    /**
     * The activity is both the view's context and both arguments of the controller, so the
     * reminder lives as long as that activity.
     */
    constructor(
        activity: FragmentActivity,
        attrs: AttributeSet?,
        defStyle: Int = 0,
        viewFrom: String
    ) : super(activity, null, defStyle) {

        val inflater = LayoutInflater.from(this.context)
        // Inflating with attachToRoot false returns the layout root itself, which is then added by
        // hand and becomes the binding's root.
        val view = inflater.inflate(LayoutIds.trades_order_reminder_view, this, false)

        // -- binding view referenece --

        this.addView(view)

        // 依序取得必要的子 View，缺少時丟出例外
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups run in this order, and the first missing id throws, so later ids are not checked
        // until that one is fixed.
        val collapseCloseBtn = findRequiredView<IconTextView>(ViewIds.collapse_close_btn)
        val collapseStatusMessage = findRequiredView<TextView>(ViewIds.collapse_status_message)
        val collapseView = findRequiredView<ConstraintLayout>(ViewIds.collapse_view)
        val confirmBtn = findRequiredView<TextView>(ViewIds.confirm_btn)
        val deliveryAddress = findRequiredView<TextView>(ViewIds.delivery_address)
        val deliveryProcessContainer = findRequiredView<LinearLayout>(ViewIds.delivery_process_container)
        val deliveryProcessLayout = findRequiredView<HorizontalScrollView>(ViewIds.delivery_process_layout)
        val deliveryTime = findRequiredView<TextView>(ViewIds.delivery_time)
        val establishMessage = findRequiredView<TextView>(ViewIds.establish_message)
        val establishTime = findRequiredView<TextView>(ViewIds.establish_time)
        val expandClickRegion = findRequiredView<ConstraintLayout>(ViewIds.expand_click_region)
        val expandStatusDescription = findRequiredView<TextView>(ViewIds.expand_status_description)
        val expandStatusMessage = findRequiredView<TextView>(ViewIds.expand_status_message)
        val expandView = findRequiredView<ConstraintLayout>(ViewIds.expand_view)
        val orderListBtn = findRequiredView<TextView>(ViewIds.order_list_btn)
        val processAnimate = findRequiredView<ProgressBar>(ViewIds.process_animate)
        val processAnimateGroup = findRequiredView<Group>(ViewIds.process_animate_group)
        val divider = findRequiredView<View>(ViewIds.trades_order_reminder_divider)
        val expandArrowDown = findRequiredView<ImageView>(ViewIds.trades_order_reminder_expand_arrow_down)
        val expandProcess1 = findRequiredView<View>(ViewIds.trades_order_reminder_expand_process_1)
        val expandProcess3 = findRequiredView<View>(ViewIds.trades_order_reminder_expand_process_3)
        val expandRetailStoreFlag = findRequiredView<ImageView>(ViewIds.trades_order_reminder_expand_retail_store_flag)
        val expandScooter = findRequiredView<ImageView>(ViewIds.trades_order_reminder_expand_scooter)
        val expandStatusTitle = findRequiredView<TextView>(ViewIds.trades_order_reminder_expand_status_title)

        // Arguments are positional and several share a type (TextView, ConstraintLayout, View), so
        // a swapped pair still compiles. The order must match TelriNexReminderBinding's
        // parameters.
        val binding = TelriNexReminderBinding(
            view as ConstraintLayout,
            collapseCloseBtn, collapseStatusMessage, collapseView, confirmBtn, deliveryAddress,
            deliveryProcessContainer, deliveryProcessLayout, deliveryTime, establishMessage, establishTime,
            expandClickRegion, expandStatusDescription, expandStatusMessage, expandView, orderListBtn,
            processAnimate, processAnimateGroup, divider, expandArrowDown, expandProcess1,
            expandProcess3, expandRetailStoreFlag, expandScooter, expandStatusTitle
        )

        // Both the expanded and the collapsed panels start GONE, and nothing in this constructor
        // makes either one visible.
        expandView.visibility = View.GONE
        collapseView.visibility = View.GONE

        // -- controller initialize settings--

        val themeManager = ThemeManager.getInstance()
        // The order list button takes the secondary button theme and the confirm button takes the
        // primary one.
        themeManager.applyThemeToSecondaryButton(orderListBtn)
        themeManager.applyThemeToPrimaryButton(confirmBtn)

        // binding and viewFrom are set inside apply before any observe call below. Any observer
        // callback that fires at once on registration therefore already sees them.
        val controller = TelriNexReminderController(activity, activity).apply {
            this.binding = binding
            this.viewFrom = viewFrom
        }

        // -- ViewModel flow --

        controller.viewModel.displayStateLiveData.observe(controller.lifecycleOwner, ReminderObserver(controller, 0))

        // Each merger call returns the object whose next LiveData is observed in the chain. The
        // integer passed with the controller selects the handling branch, so keep it in step with
        // TelriNexLiveDataMerger and ReminderObserver.
        TelriNexLiveDataMerger.observe(controller, 1, controller.viewModel.getButtonState(), controller.lifecycleOwner)
            .let { TelriNexLiveDataMerger.observe(controller, 2, it.messageText, controller.lifecycleOwner) }
            .let { TelriNexLiveDataMerger.observe(controller, 3, it.addressText, controller.lifecycleOwner) }
            .let { TelriNexLiveDataMerger.observe(controller, 4, it.timeText, controller.lifecycleOwner) }
            .let { TelriNexLiveDataMerger.observe(controller, 5, it.checkOrderListText, controller.lifecycleOwner) }
            .progressList.observe(controller.lifecycleOwner, ReminderObserver(controller, 6))

        (controller.activity as? ViewModelContract)?.state?.observe(
            controller.lifecycleOwner,
            ReminderObserver(controller, 7)
        )

        // Observer tags run from 0 to 7. Tag 0 is the display state, 1 to 5 are the button state
        // and the four text fields from the merger chain, and 6 is the progress list. Tag 7 is the
        // activity's state and is registered only when the activity implements ViewModelContract.
        // The controller joins the same lifecycle owner that all of these observers use.
        controller.lifecycleOwner.lifecycle.addObserver(controller)

        // -- set UI action --

        expandClickRegion.setOnClickListener(ClickCallback(controller, 0))

        // Click tags run from 0 to 3: 0 is the expand region, 1 the collapsed panel, 2 the order
        // list button and 3 the confirm button. Changing a number sends that click to a different
        // ClickCallback branch.
        collapseView.setOnClickListener(ClickCallback(controller, 1))

        orderListBtn.setOnClickListener(ClickCallback(controller, 2))

        // The confirm button is themed as the primary button above and sends tag 3.
        confirmBtn.setOnClickListener(ClickCallback(controller, 3))
    }
}
