package shoppingcart.pricehint

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * A tap on the price hint [owner] (shown in a FragmentActivity): handed to the activity's hint
 * state, which asks for the cart or the quick checkout.
 */
class PriceHintClickAction(private val owner: View) : (View) -> Unit {
    override fun invoke(view: View) {
        ViewModelProvider(owner.context as FragmentActivity)[BubbleHintInfo::class.java].onClick()
    }
}
