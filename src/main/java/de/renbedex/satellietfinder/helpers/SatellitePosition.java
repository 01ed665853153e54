/*
 * Computes where a satellite appears from an observer's position. The constructor derives
 * look-vector components from the longitude difference and the latitude. The getters turn these
 * components into azimuth, elevation and LNB skew in degrees, each rounded to two decimals.
 */
package de.renbedex.satellietfinder.helpers;

public class SatellitePosition implements IFinderPosition {
	Double degToRad    = 0.0;
	Double satelliteLongitude = 0.0;

	Double skew     = 0.0;
	Double latitude      = 0.0;
	Double longitude      = 0.0;
	Double longitudeDifference  = 0.0;
	Double posX    = 0.0;
	Double posY    = 0.0;
	Double posZ    = 0.0;
	Double absZ    = 0.0;
	Double absX    = 0.0;
	private Satellite _sat;

	public SatellitePosition(Satellite pSatellite, Position pPosition) {
		degToRad    = Math.PI / 180;
		satelliteLongitude 	= pSatellite.getLaengengrad();
		skew	    = pSatellite._skew;
		latitude 	    = pPosition.getLatitude();
		longitude 	    = pPosition.getLongitude();
		// Positive when the satellite lies east of the observer, e.g. 19.2 - 8.5 = 10.7.
		longitudeDifference 	= satelliteLongitude - longitude;
		// posX is the east-west and posZ the north-south component, both rounded to two decimals;
		// posY is the upward part that getElevation divides by the horizontal length.
		posX   	    = (Math.round(Math.sin(longitudeDifference*degToRad)*42164.0*100.0))/100.0;
		posY   	    = (Math.cos(longitudeDifference*degToRad)*Math.cos(latitude*degToRad)*42164.0-6378.0);
		posZ   	    = (Math.round(Math.cos(longitudeDifference*degToRad)*Math.sin(latitude*degToRad)*(-42164.0)*100.0))/100.0;
		absX			= Math.abs(posX);
		absZ		  = Math.abs(posZ);
		_sat          = pSatellite;
	}

	@Override
	public Double getAzimut() {
		Double lResult = 0.0;
		// Example: same longitude and latitude 50 give posX 0 and posZ below 0, so the azimuth is
		// due south, 180.
		if (posZ <= 0) { // south
			if (posX == 0) {
				lResult = 180.0;
			} else {
				if (posX > 0) { // E
					lResult = 90.0 + Math.atan(absZ / absX) * (180 / Math.PI);
				} else { // W
					lResult = 270.0 - Math.atan(absZ / absX) * (180 / Math.PI);
				}
			}
		} else { // north
			if (posX == 0) {
				lResult = 0.0;
			} else {
				if (posX > 0) { /* E */
					lResult = 90.0 - Math.atan(absZ / absX) * (180 / Math.PI);
				} else { /* W */
					lResult = Math.atan(absZ / absX) * (180 / Math.PI) + 270.0;
				}
			}
		}

		return Math.round(lResult * 100.0) / 100.0;
	}

	@Override
	public Double getElevation() {
		// Same example: posY of about 20724.5 over a horizontal of about 32299.5 gives an
		// elevation of about 32.69 degrees.
		return Math.round((Math.atan(posY / Math.sqrt((posX * posX + posZ * posZ))) * (180 / Math.PI)) * 100.0) / 100.0;
	}

	public Double getLNBSkew() {
		// With no longitude difference the correction is 0, and the satellite's own skew is
		// returned unchanged.
		Double skewangle = Math.atan((Math.sin(longitudeDifference*degToRad)*Math.cos(latitude*degToRad))
				/ Math.sin(latitude*degToRad)) * (180 / Math.PI);
		return Math.round((skew - skewangle) * 100.0) / 100.0;
	}

	public Satellite getSatellite(){
		return _sat;
	}

	@Override
	public String toString(){
		return _sat.toString() + " (" + getAzimut().toString() + "\u00b0)";
	}
}
