// Replacement for Cloud Firestore (a server that can't be had here): a small working document store
// on this machine. Each document is a file <dir>/<collection>/<id>.ser, where <dir> is the system
// property firestore.standin.dir (default: <java.io.tmpdir>/firestore-standin). Tasks complete on a
// background thread; their listeners run on the main thread.
package com.google.firebase.firestore;

import java.io.Serializable;

/** A latitude/longitude pair, checked to lie on earth. */
public final class GeoPoint implements Serializable {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        if (Double.isNaN(latitude) || latitude < -90 || latitude > 90)
            throw new IllegalArgumentException("Latitude must be in the range of [-90, 90]");
        if (Double.isNaN(longitude) || longitude < -180 || longitude > 180)
            throw new IllegalArgumentException("Longitude must be in the range of [-180, 180]");
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
