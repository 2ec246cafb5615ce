/*
 * Finds the title TextView in the big product card's root view on each call, or null when no view
 * has that id.
 */
package unnamed

import android.widget.TextView

import app.event.ViewIds

class BigProductCardTitleFinder(val cardView: BigProductCardComponentView) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return cardView.cardRootView.findViewById(ViewIds.product_card_title)
    }
}
