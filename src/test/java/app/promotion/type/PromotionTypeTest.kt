/*
 * Checks that PromotionType.fromTypeDef matches type names in any letter case and gives null for
 * an underscored form or for null.
 */
package app.promotion.type

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PromotionTypeTest {

    @Test
    fun typeStringsMatchIgnoringCaseAndUnknownOnesGiveNull() {
        assertEquals(PromotionType.FIRST_DOWNLOAD, PromotionType.fromTypeDef("FirstDownload"))
        assertEquals(PromotionType.DRAW_OUT, PromotionType.fromTypeDef("drawout"))
        assertNull(PromotionType.fromTypeDef("draw_out"))
        assertNull(PromotionType.fromTypeDef(null))
    }
}
