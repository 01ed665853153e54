/*
 * Smooths sensor readings in two ways. lowPass blends each value into a running value that starts
 * at 0. avgFilterRawAzimuth returns the plain mean of a window of recent values.
 */
package de.renbedex.satellitefinder.model.Signalfilter

import java.util.LinkedList
import java.util.Queue

class AverageFilter (private val alpha: Double = 0.8, size: Int = 10) {
    private val filterSize = size
    private var avgFilterAzimuth: Queue<Double> = LinkedList()
    private var lastValue = 0.0

    fun lowPass(value : Double) : Double{
        //Alpha has to be between 0 and 1 with higher values smoothing more
        lastValue = alpha * lastValue + (1 - alpha) * value //low pass filter
        return lastValue
    }


    fun avgFilterRawAzimuth (currentAzimuth: Double):Double{
        // The oldest value is dropped only once size exceeds filterSize, so the window holds up to
        // filterSize + 1 values, 11 by default.
        if (avgFilterAzimuth.size > filterSize)
            avgFilterAzimuth.remove()

        avgFilterAzimuth.add(currentAzimuth)

        var avg = 0.0
        for (a in avgFilterAzimuth) {
            avg += a
        }
        avg /= avgFilterAzimuth.size
        return avg
    }
}
