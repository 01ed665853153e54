/*
 * Computes how many whole days lie between a given epoch-millisecond timestamp and the current
 * time.
 */
package de.renbedex.satellitefinder.helpers

import java.util.Calendar

class DateHelper {
    companion object {
        fun diffToNowInDays(millisecond: Long): Int {
            val thenTimeCal = Calendar.getInstance()
            thenTimeCal.timeInMillis = millisecond


            val now = Calendar.getInstance()
            val diff = now.timeInMillis - thenTimeCal.timeInMillis
            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            // Long division truncates toward zero, so 47 hours gives 1 day, and a future timestamp
            // gives zero or a negative count.
            val days = hours / 24
            return days.toInt()
        }
    }


}
