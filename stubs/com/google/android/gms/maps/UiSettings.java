// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services: a plain
// replacement that lets the project's code run.
package com.google.android.gms.maps;

/** The map's built-in controls; of the gestures, the stand-in's view knows only the pinch zoom. */
public final class UiSettings {
    boolean zoomGesturesEnabled = true;

    UiSettings() { }

    public void setAllGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    /** The stand-in draws no compass. */
    public void setCompassEnabled(boolean enabled) {
    }
}
