package callbacks

/** Callbacks between a CMS page view and the pieces around it (its list adapter and its tab). */
interface CmsCallbacks {

    /**
     * A CMS page as its adapter and tab container drive it: asked for (more) data when the list
     * nears its end, scrolled to the top when its tab is tapped again, and told to redraw its list.
     */
    interface CmsScrollStateListener {
        fun requestData()

        fun scrollToTop()

        fun notifyAdapterChanged()

        /** The adapter's load-more call: asks for data. */
        operator fun invoke() = requestData()
    }
}
