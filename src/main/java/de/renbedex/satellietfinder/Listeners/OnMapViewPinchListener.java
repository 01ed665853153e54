package de.renbedex.satellietfinder.Listeners;

import android.content.Context;
import android.view.ScaleGestureDetector;

import de.renbedex.satellietfinder.views.FinderMapView;

/**
 * Turns a pinch on the map into a zoom step of the map view. A doubled finger span is one zoom
 * level more, a halved one one level less.
 */
public class OnMapViewPinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private Context _context;
    private FinderMapView _mapView;

    public OnMapViewPinchListener(Context context, FinderMapView mapView) {
        _context = context;
        _mapView = mapView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // false keeps the span of the gesture's start as reference, so onScaleEnd sees the whole
        // pinch.
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        int lSteps = (int) Math.round(Math.log(detector.getScaleFactor()) / Math.log(2));
        if (lSteps != 0) {
            _mapView.setZOOM(_mapView.getZOOM() + lSteps);
        }
    }
}
