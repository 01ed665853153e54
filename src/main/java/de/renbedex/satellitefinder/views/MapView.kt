/*
 * Map fragment that keeps the GoogleMap once it is ready, so that views such as CompassView can
 * move its camera. map stays null until then.
 */
package de.renbedex.satellitefinder.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

import de.renbedex.satellitefinder.R

class MapView : SupportMapFragment(), OnMapReadyCallback{

    var map: GoogleMap? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val fragmentManager = parentFragmentManager
        // Looks up the fragment with id map among the parent's fragments. If there is none, no map
        // is requested and map stays null.
        val fragment = fragmentManager.findFragmentById(R.id.map) as MapView?

        fragment?.getMapAsync(this)
        return view
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
    }
}
