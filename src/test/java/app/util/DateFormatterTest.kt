package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DateFormatterTest {

    private fun millis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.timeInMillis

    @Test
    fun rangeIsWrittenAsYearMonthDayWithTheTimeWhenAsked() {
        val formatter = DateFormatter(millis(2024, 3, 5, 9, 30), millis(2024, 3, 7, 18, 0))
        assertEquals("2024/03/05 ~ 2024/03/07", formatter.toString())

        formatter.includeTime = true
        assertEquals("2024/03/05 09:30 ~ 2024/03/07 18:00", formatter.toString())
    }
}
