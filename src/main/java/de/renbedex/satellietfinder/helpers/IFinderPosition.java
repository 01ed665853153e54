package de.renbedex.satellietfinder.helpers;

/**
 * Direction of a finder object as seen from the observer, in degrees.
 */
public interface IFinderPosition {
    Double getAzimut();

    Double getElevation();
}
