package app.shoppingcart.salepage

/**
 * Holds the action a sale-page screen runs when its action button is tapped; the tap goes to
 * [callback].
 */
class FragmentDescriptorFactory(val callback: Callback) {

    fun interface Callback {
        fun onActionClick()
    }
}
