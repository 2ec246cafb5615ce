package prilavik

/**
 * The buy-extra (add-on) part of the cart.
 */
interface PrilaVikComponent {

    /** One buy-extra entry that can reload what it shows. */
    interface PrilaVikItem {
        fun refresh()
    }
}
