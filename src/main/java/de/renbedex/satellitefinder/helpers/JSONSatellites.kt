/*
 * List type passed to Gson in SF4000Model, so each element of the satellite JSON array is parsed
 * as a JSONSatellite.
 */
package de.renbedex.satellitefinder.helpers

class JSONSatellites: ArrayList<JSONSatellite>() {
    /**
     * Every override only delegates to ArrayList. Because JSONSatellite is not a data class,
     * contains, indexOf and remove compare entries by identity.
     */
    override val size: Int
        get() = super.size

    override fun contains(element: JSONSatellite): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: JSONSatellite): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: JSONSatellite): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): JSONSatellite {
        return super.removeAt(index)
    }

    override fun remove(element: JSONSatellite): Boolean {
        return super.remove(element)
    }
}
