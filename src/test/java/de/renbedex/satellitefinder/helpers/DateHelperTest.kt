/*
 * Checks that diffToNowInDays truncates toward zero: 23 h ago gives 0, 36 h ago gives 1, 366 days
 * and an hour ago gives 366, and 25 h ahead gives −1.
 */
package de.renbedex.satellitefinder.helpers

import org.junit.Assert.assertEquals
import org.junit.Test

class DateHelperTest {
    private val hour = 3600 * 1000L

    @Test
    fun countsWholeDaysTruncated() {
        val now = System.currentTimeMillis()
        assertEquals(0, DateHelper.diffToNowInDays(now - 23 * hour))
        assertEquals(1, DateHelper.diffToNowInDays(now - 36 * hour))
        assertEquals(366, DateHelper.diffToNowInDays(now - 366 * 24 * hour - hour))
        assertEquals(-1, DateHelper.diffToNowInDays(now + 25 * hour))
    }
}
