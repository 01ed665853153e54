/*
 * Callback that receives a new Accuracy value.
 */
package de.renbedex.satellitefinder.events

import de.renbedex.satellietfinder.globals.Accuracy

interface OnAccuracyChanged {
    fun onAccuracyChanged(newAccuracy: Accuracy)
}
