// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services and
// renders map tiles: a plain replacement that lets the project's code run.
package com.google.android.gms.maps;

/** The map: its type, camera and listeners. */
public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
}
