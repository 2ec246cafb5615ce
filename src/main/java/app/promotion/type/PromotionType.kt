/*
 * Promotion kinds, each keyed by the lowercase type string used to look it up.
 */
package app.promotion.type

/**
 * The kinds of promotion, each identified by its type string.
 */
enum class PromotionType private constructor(val typeDef: String) {

    DRAW_OUT("drawout"),

    CODE("code"),

    OPEN_CARD("opencard"),

    BIRTHDAY("birthday"),

    FIRST_DOWNLOAD("firstdownload"),

    POINT_EXCHANGE("pointexchange");

    companion object {
        /**
         * Compares against each typeDef in declaration order, ignoring case, so "OpenCard" gives
         * OPEN_CARD; a null or unknown string gives null.
         */
        fun fromTypeDef(typeDef: String?): PromotionType? {
            return PromotionType.values()
                    .firstOrNull { it.typeDef.equals(typeDef, true) }
        }
    }
}
