/*
 * Floating cart hint that shows a price and offers a go-to-cart or quick-checkout action. The
 * constructor inflates the layout, builds the binding from required children and starts the view
 * hidden. It then subscribes five BindingObservers, numbered 0 to 4, to the activity-scoped
 * BubbleHintInfo view model, so every display change arrives through those events. setServiceType
 * stores the store type and callback and starts a fetch if the view model is ready. The observers
 * call back into trackPage and showQuickCheckoutPopup.
 */
package shoppingcart.pricehint

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import app.analytics.AnalyticsTracker
import app.fragment.ClickBinder
import app.modules.ModuleRegistry
import app.ui.binding.GroupIconBinding

import com.torlanix.base.views.custom.IconTextView

import core.R

import display.DisplayUtils

import kotlinx.coroutines.launch

import store.RetailStoreType

@SuppressLint("ViewConstructor")
class ShoppingPriceHintView(
    val activity: FragmentActivity,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(activity, attrs, defStyle) {

    var binding: GroupIconBinding
    /**
     * The view model is first obtained in init. Because it is scoped to the activity, views in the
     * same activity share one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity)[BubbleHintInfo::class.java]
    }

    /**
     * Sent as an analytics parameter by trackPage; it stays empty until a caller sets it.
     */
    var viewFrom = ""
    /**
     * Invoked by BindingObserver each time a show event starts the fade-in.
     */
    var onShown: (() -> Unit)? = null

    init {
        // Inflate the layout using view binding
        val view = LayoutInflater.from(context).inflate(R.layout.shopping_price_hint_layout, this, false)
        addView(view)

        // Fails at once, naming the resource, when the layout lacks a required child.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val goToCartGroup = requireChild<Group>(R.id.go_to_cart_group)
        val goToCartIcon = requireChild<IconTextView>(R.id.go_to_cart_icon)
        val goToCartTitle = requireChild<TextView>(R.id.go_to_cart_title)
        val quickCheckoutIcon = requireChild<IconTextView>(R.id.quick_checkout_icon)
        val quickCheckoutLayout = requireChild<ConstraintLayout>(R.id.quick_checkout_layout)
        val quickCheckoutTitle = requireChild<TextView>(R.id.quick_checkout_title)
        val serviceShoppingPrice = requireChild<TextView>(R.id.service_shopping_price)
        val serviceShoppingTitle = requireChild<TextView>(R.id.service_shopping_title)
        // The inflated root is passed as both the first and the last binding argument.
        val root = view as ConstraintLayout
        binding = GroupIconBinding(
            root,
            goToCartGroup,
            goToCartIcon,
            goToCartTitle,
            quickCheckoutIcon,
            quickCheckoutLayout,
            quickCheckoutTitle,
            serviceShoppingPrice,
            serviceShoppingTitle,
            root
        )

        // The view stays hidden until a show event fades it in.
        visibility = View.GONE
        background = AppCompatResources.getDrawable(context, R.drawable.bg_shopping_price_hint)
        elevation = DisplayUtils.dpToPx(5f, resources.displayMetrics).toFloat()
        // Gives this view, which is created in code, a generated id.
        id = generateViewId()

        // Clicks on the root go to PriceHintClickAction, with 1000 ms passed as the throttle
        // interval.
        ClickBinder.setThrottledClickListener(binding.root, 1000L, PriceHintClickAction(this))

        // The number given to each observer picks its branch in BindingObserver.onChanged.
        // Observing with the activity ties each subscription to the activity's lifecycle.
        viewModel.showEvent.observe(activity, BindingObserver(this, 0))
        viewModel.priceEvent.observe(activity, BindingObserver(this, 1))
        viewModel.actionEvent.observe(activity, BindingObserver(this, 2))
        viewModel.pageChangeEvent().observe(activity, BindingObserver(this, 3))
        viewModel.quickCheckoutEvent.observe(activity, BindingObserver(this, 4))
    }

    fun setServiceType(serviceType: RetailStoreType, onShown: (() -> Unit)?) {
        viewModel.serviceType = serviceType
        this.onShown = onShown
        // If the view model is not ready, only the type and callback are stored and no fetch
        // starts here.
        if (viewModel.isReady) {
            viewModel.viewModelScope.launch {
                // The fetch runs in the view model's scope, so it is cancelled when the view model
                // is cleared rather than when this view goes away.
                viewModel.fetch(false, serviceType)
            }
        }
    }

    fun trackPage(label: String) {
        AnalyticsTracker.getInstance().logEvent(
            label,
            null,
            context.getString(R.string.fa_shopping_price),
            viewFrom,
            null,
            null
        )
    }

    fun showQuickCheckoutPopup(reviewLinkClickListener: ReviewLinkClickListener) {
        trackPage(
            context.getString(R.string.fa_sale_page_check_shopping_cart_quick_checkout_type)
        )

        val quickCheckoutModule = ModuleRegistry.imageModule
        val quickCheckoutOrderInfoPopup = quickCheckoutModule.createQuickCheckoutOrderInfoPopup(
            viewModel.serviceType ?: RetailStoreType.Unknown
        )
        quickCheckoutOrderInfoPopup.show(activity.supportFragmentManager, "QuickCheckoutOrderInfoPopup")
    }
}
