package de.renbedex.satellitefinder.model.objects

import com.google.android.gms.maps.model.LatLng

import de.renbedex.satellitefinder.model.Satellite

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Azimuth, elevation and LNB skew against values worked out independently (observer and satellite
 * as vectors on a spherical earth, projected onto the observer's east/north/up axes; skew as
 * atan(sin(satLon - lon) / tan(lat)), subtracted from the satellite's own skew).
 */
class SatellitePositionTest {

    private fun check(lat: Double, lon: Double, satLon: Double, satSkew: Double, azimuth: Double, elevation: Double, skew: Double) {
        val p = SatellitePosition(Satellite("S", satLon, satSkew), Position(lat, lon))
        val at = "sat $satLon from $lat/$lon"
        assertEquals("azimuth $at", azimuth, p.getAzimut(), 0.1)
        assertEquals("elevation $at", elevation, p.getElevation()!!, 0.1)
        assertEquals("skew $at", satSkew - skew, p.getLnbSkew()!!, 0.1)
    }

    @Test
    fun northOfEquatorSatelliteEastAndWest() {
        check(52.52, 13.40, 19.2, 7.0, 172.71, 29.71, 4.43)     // Berlin, Astra 19.2E: south-south-east
        check(52.52, 13.40, -30.0, 0.0, 230.0, 17.97, -27.78)   // Berlin, 30W: south-west
        // The same from the other forms of the observer's place.
        val astra = Satellite("S", 19.2, 7.0)
        for (p in listOf(SatellitePosition(astra, 52.52, 13.40), SatellitePosition(astra, LatLng(52.52, 13.40)))) {
            assertEquals(172.71, p.getAzimut(), 0.1)
            assertEquals(29.71, p.getElevation()!!, 0.1)
        }
    }

    @Test
    fun southOfEquatorSatelliteEastAndWest() {
        check(-26.2, 28.05, 68.5, 0.0, 62.62, 36.04, -52.82)    // Johannesburg, 68.5E: north-east
        check(-26.2, 28.05, 7.0, 3.0, 318.92, 51.46, 36.13)     // Johannesburg, 7E: north-west
    }

    @Test
    fun satelliteOnTheObserversMeridian() {
        check(47.5, 19.2, 19.2, 7.0, 180.0, 35.42, 0.0)         // Budapest area, Astra 19.2E: due south
        check(-33.9, 19.2, 19.2, 0.0, 0.0, 50.59, 0.0)          // south of the equator: due north
    }
}
