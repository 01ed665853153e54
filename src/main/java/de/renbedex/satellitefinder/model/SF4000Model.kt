/*
 * View model that exposes SF4000 connection, signal strength, signal quality and LNB state as
 * LiveData. The initial values describe a disconnected state with no signal.
 * loadSatellitesFromJSON reads the bundled sat_list raw resource and parses it with Gson into
 * jsonSatellites, which subclasses can read.
 */
package de.renbedex.satellitefinder.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.helpers.JSONSatellites
import java.io.ByteArrayOutputStream
import java.io.IOException

open class SF4000Model : ViewModel() {

    var SF4000Connected: MutableLiveData<Boolean> = MutableLiveData(false)
    var signalStrenght: MutableLiveData<Byte> = MutableLiveData(0)
    var signalQuality: MutableLiveData<Signal_Quality> = MutableLiveData(Signal_Quality.No)
    var lnbConnected: MutableLiveData<LNB_Connection_State> = MutableLiveData(LNB_Connection_State.Disconnected)
    protected var jsonSatellites: JSONSatellites? = null

    enum class LNB_Connection_State {
        Disconnected, Connected
    }
    enum class Signal_Quality {
        No, Low, LowMedium, Medium, MediumPerfect, Perfect
    }

    /**
     * Copies the resource one byte at a time into memory and decodes it with the platform default
     * charset. An IOException returns an empty string instead of partial text.
     */
    private fun readRawResource(context: Context, rawRessource: Int) : String {
        val inputStream = context.resources.openRawResource(rawRessource)
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            var i = inputStream.read()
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

    fun loadSatellitesFromJSON(context: Context) {
        // Parses only while SF4000Connected is true, and only once per model. The !! throws if
        // that LiveData's value has been set to null.
        if(SF4000Connected.value!! && jsonSatellites == null) {
            val text = readRawResource(context, R.raw.sat_list)
            val gson = GsonBuilder().create()
            // Empty text makes Gson return null, so after a failed read jsonSatellites stays null
            // and the next call tries again.
            jsonSatellites = gson.fromJson(text, JSONSatellites::class.java)
        }
    }
}
