// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services: a plain
// replacement that lets the project's code run.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

/** A change of the camera, made by CameraUpdateFactory and applied by GoogleMap. */
public final class CameraUpdate {
    private final UnaryOperator<CameraPosition> change;

    CameraUpdate(UnaryOperator<CameraPosition> change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition camera) {
        return change.apply(camera);
    }
}
