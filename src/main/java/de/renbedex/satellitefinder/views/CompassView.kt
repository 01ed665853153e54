/*
 * Moves the camera of an attached map fragment to a given position, either with a new zoom level
 * or keeping the current one.
 */
package de.renbedex.satellitefinder.views

import android.content.Context
import android.util.AttributeSet

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

import de.renbedex.satellitefinder.Layouts.RoundedLayout
import de.renbedex.satellitefinder.model.objects.Position

class CompassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RoundedLayout(context, attrs, defStyle) {
    var mapView : MapView? = null
    private val TAG = CompassView::class.java.name

    fun setPosition(pos: Position, zoom: Float) {
        // Nothing happens until mapView is set and its map has arrived through onMapReady. The
        // camera move is animated.
        if(mapView != null)
        {
            val map = mapView?.map
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(pos.latitude, pos.longitude), zoom))
        }
    }

    fun setPosition(pos: Position) {
        if(mapView != null) {
            val map = mapView?.map
            map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(pos.latitude, pos.longitude)))
        }
    }
}
