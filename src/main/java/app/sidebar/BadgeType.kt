package app.sidebar

/**
 * The promotion label a category row can carry in its badge: the badge text is the constant's
 * name, which the sidebar shows as the matching localized label (None shows no badge).
 */
enum class BadgeType {
    None,
    Promotion,
    PromotionAndFreeGift,
    FreeGift
}
