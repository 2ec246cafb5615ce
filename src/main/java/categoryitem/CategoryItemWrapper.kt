package categoryitem

/** The data of one category row on the coupon product page. */
interface CategoryItemWrapper
