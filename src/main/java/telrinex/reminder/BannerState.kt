package telrinex.reminder

/**
 * The reminder's status banner: whether the description text shows over the delivery steps, the
 * text itself, and whether it links to customer service (showLinkBtn).
 */
data class BannerState(
    val isVisible: Boolean,
    val showLinkBtn: Boolean = false,
    val data: CharSequence
) {
    val visible: Boolean
        get() = isVisible

    val text: CharSequence
        get() = data

    val clickable: Boolean
        get() = showLinkBtn
}
