package app.promotion.type

import nl.r_2

/**
 * The kinds of promotion, each identified by its type string.
 */
enum class PromotionType private constructor(val typeDef: String) {

    /**
     * Each string is what fromTypeDef matches against, so renaming one stops that input from
     * resolving.
     */
    DRAW_OUT("drawout"),

    CODE("code"),

    OPEN_CARD("opencard"),

    BIRTHDAY("birthday"),

    FIRST_DOWNLOAD("firstdownload"),

    POINT_EXCHANGE("pointexchange");

    companion object {
        /**
         * Returns the first entry whose typeDef matches, or null when none does.
         */
        fun fromTypeDef(typeDef: String?): PromotionType? {
            return PromotionType.values()
                    .firstOrNull { r_2.i(it.typeDef, typeDef, true) }
        }
    }
}
