/*
 * Keeps location fixes flowing into the shared view model while the activity is in the foreground.
 * onResume starts updates if fine location is granted and otherwise asks for it;
 * onRequestPermissionsResult starts them after a grant, and onPause stops them. Fixes reach the
 * model only in GPS position mode. The camera helpers only check and ask, and here only the
 * location request code starts anything.
 */
package de.renbedex.satellitefinder.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import de.renbedex.satellitefinder.model.SatFinderViewModel

/**
 * Feeds the platform's location fixes to the model while the position mode is GPS, and asks for
 * the location and camera permissions.
 */
open class MotionActivity : PurchaseableActivity(), LocationListener {

    companion object {
        /**
         * Separate request codes let the permission result tell the two requests apart.
         */
        const val LOCATION_PERMISSION_REQUEST = 1
        const val CAMERA_PERMISSION_REQUEST = 2
        private const val MIN_TIME_MS = 1000L
        private const val MIN_DISTANCE_M = 0f
    }

    /**
     * Set in onResume, which always runs before onPause, so removeUpdates finds it set.
     */
    private lateinit var locationManager: LocationManager

    override fun onResume() {
        super.onResume()
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
            startLocationUpdates()
        else
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST)
    }

    override fun onPause() {
        super.onPause()
        locationManager.removeUpdates(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is cancelled, gives null and starts nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            startLocationUpdates()
    }

    private fun startLocationUpdates() {
        try {
            // Each provider the device has is asked for fixes at most about once a second, with no
            // minimum distance. A provider the device lacks is skipped, since requesting it would
            // throw.
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                if (locationManager.allProviders.contains(provider))
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this)
            }
        } catch (ex: SecurityException) {
            ex.printStackTrace()
        }
    }

    override fun onLocationChanged(location: Location) {
        // In other position modes fixes are dropped, so a position set there is not overwritten.
        if (model.positionMode.value == SatFinderViewModel.PositionMode.GPS)
            model.setPosition(location)
    }

    fun checkCameraPermissions(): Boolean = hasPermission(Manifest.permission.CAMERA)

    fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
    }

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
