/*
 * Value holder for a longitude and latitude pair, built from an Android Location, a Maps LatLng or
 * two Doubles.
 */
package de.renbedex.satellietfinder.helpers;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public class Position  {

    private Double _longitude;
    private Double _latitude;

    public Position(Location pLocation) {
        _longitude = pLocation.getLongitude();
        _latitude = pLocation.getLatitude();
    }

    public Position(LatLng pLatLng) {
        _longitude = pLatLng.longitude;
        _latitude = pLatLng.latitude;
    }

    public Position(Double pLongitude, Double pLatitude) {
        _longitude = pLongitude;
        _latitude = pLatitude;
    }
    
    /**
     * Equal when both coordinates match by Objects.equals, so two null longitudes also count as
     * equal; a null argument gives false.
     */
    public boolean equals(Position pPositionToCompare) {
    	if ( pPositionToCompare!=null && pPositionToCompare instanceof Position && Objects.equals(this.getLongitude(), pPositionToCompare.getLongitude()) && Objects.equals(this.getLatitude(), pPositionToCompare.getLatitude()) ) {
    		return true;
    	}
    	return false;
    }

    public Double getLongitude() {
        return _longitude;
    }

    public Double getLatitude() {
        return _latitude;
    }

    /**
     * Returns a new Position with the same coordinates, so callers never hold this instance
     * itself.
     */
    public Position getPosition() {
        return new Position(_longitude, _latitude);
    }

    @Override
    public String toString() {
        // Produces text such as Long:8.5,Lat:50.1.
        return "Long:" + _longitude.toString() + ",Lat:" + _latitude.toString();
    }
}
