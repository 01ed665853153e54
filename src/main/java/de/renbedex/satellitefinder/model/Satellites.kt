/*
 * Loads the satellite list once, from a JSON raw resource parsed by Gson on first access to this
 * object, and answers lookups against it. satelliteAtPosition pairs every satellite with the given
 * place and keeps those above the horizon, sorted by name ignoring case. find matches satellites
 * by toString. Loading needs the application context to be set before first access.
 */
package de.renbedex.satellitefinder.model

import android.content.Context
import android.util.Log

import com.google.gson.GsonBuilder

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.model.objects.Position
import de.renbedex.satellitefinder.model.objects.SatellitePosition

import java.io.ByteArrayOutputStream
import java.io.IOException

object Satellites {

    private val allSatelites : Array<Satellite>
    private val comp : Comparator<SatellitePosition>

    init {
        val gson = GsonBuilder().create()
        allSatelites = gson.fromJson(SatelliteFinderApplication.satFinderAppContext?.let {
            readRawResource(it.baseContext,
                R.raw.sat_list
            )
        }, Array<Satellite>::class.java)

        comp = Comparator<SatellitePosition> { p1, p2 ->
            p1.satellite.toString().compareTo(p2.satellite.toString())
        }
    }

    /**
     * Reads a raw ressource as string
     */
    private fun readRawResource (context:Context, rawRessource:Int): String {
        // Copies the resource one byte at a time into memory and decodes it with the platform
        // default charset. An IOException yields an empty string.
        val inputStream = context.resources.openRawResource(rawRessource)
        val byteArrayOutputStream = ByteArrayOutputStream()
        var i: Int
        try {
            i = inputStream.read()
            while (i != -1) {
                byteArrayOutputStream.write(i)
                i = inputStream.read()
            }
            inputStream.close()
        } catch (e: IOException) {
            return ""
        }
        return byteArrayOutputStream.toString()
    }

    fun satelliteAtPosition(at: Position): ArrayList<SatellitePosition> {
        val list = java.util.ArrayList<SatellitePosition>()
        for (satellite in allSatelites){
            val satPos = SatellitePosition(satellite, at)
            // toInt truncates, so only elevations of at least one degree pass: 0.8 becomes 0 and
            // is dropped, while 1.3 becomes 1 and is kept. A null elevation counts as 0.
            if(satPos.getElevation()?.toInt() ?: 0 > 0 ) {
                list.add(satPos)
            }
        }
        if (list.size > 1)
            list.sortBy { it.satellite.name.lowercase() }

        for (satP in list)
            Log.d("Test", satP.satellite.name)

        return list
    }

    fun find(name: String) : Satellite?{
        return allSatelites.find { it.toString() == name}
    }
}
