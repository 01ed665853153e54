/*
 * Map view that shows satellite imagery centred on the device's position and turned to its
 * heading. init must receive the GoogleMap before any camera work; it disables the map's own
 * gestures and, when the view has a parent, sends touches to a pinch detector instead. Position
 * and magnetic changes from the model move the camera, either instantly with a bearing or animated
 * without one, depending on Settings. Changing the zoom replays a position change with the parent
 * compass's model, so the new zoom takes effect at once.
 */
package de.renbedex.satellietfinder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import de.renbedex.satellietfinder.Listeners.OnMapViewPinchListener;
import de.renbedex.satellietfinder.exeptions.NotInitializesException;
import de.renbedex.satellietfinder.exeptions.UnInitializedProperty;
import de.renbedex.satellietfinder.globals.Settings;
import de.renbedex.satellietfinder.helpers.Position;
import de.renbedex.satellietfinder.models.FinderModel;
import de.renbedex.satellietfinder.models.ModelChangeObservable;

public class FinderMapView extends MapView {
    /**
     * Zoom used by every camera move; 18 until setZOOM changes it.
     */
    private int ZOOM = 18;
    LatLng _currentPosition;
    /**
     * checkInit throws until init has set this.
     */
    boolean _bInit = false;
    GoogleMap _map;
    private ScaleGestureDetector _scaleGestureDetector = null;

    public FinderMapView(Context context) {
        super(context);

    }

    public FinderMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FinderMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void init(GoogleMap map) {
        _map = map;
        _bInit = true;
        _map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        _map.getUiSettings().setAllGesturesEnabled(false);
        _map.getUiSettings().setCompassEnabled(false);
        // The parent is cast to CompassView, so this view must sit directly inside one. With no
        // parent the pinch detector is not created and touches go to MapView.
        CompassView compassView = (CompassView) getParent();
        if (_scaleGestureDetector == null && compassView != null) {
            _scaleGestureDetector = new ScaleGestureDetector(getContext(), new OnMapViewPinchListener(getContext(), this));

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("TouchArt", "Action:" + event.getAction());
        if (_scaleGestureDetector != null) {
            Log.d("finderMap", "onTouchEvent: ");
            // Once the detector exists, it consumes every touch and the map's own touch handling
            // is bypassed.
            return _scaleGestureDetector.onTouchEvent(event);
        } else
            return super.onTouchEvent(event);

    }

    void checkInit() throws NotInitializesException {
        if (!_bInit) {
            throw new NotInitializesException();
        }
    }

    void repositionCamera() {

        // Nothing happens until a position has been set and init has supplied the map.
        LatLng pos = getCurrentPosition();
        if (pos != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(pos, getZOOM());
            if (_map != null && cameraUpdate != null) {
                _map.animateCamera(cameraUpdate);
            }
        }

    }

    public LatLng getCurrentPosition() {
        return _currentPosition;
    }

    void setCurrentPosition(LatLng _currentPosition) {
        this._currentPosition = _currentPosition;
        repositionCamera();
    }

    //region ModelChanged handler
    void onModelChanged(ModelChangeObservable modelChangeObservable, ModelChangeObservable.WhatHasChanged what) {
        if (what == ModelChangeObservable.WhatHasChanged.Position && modelChangeObservable instanceof FinderModel) {
            FinderModel model = (FinderModel) modelChangeObservable;
            Position pos = model.getPosition();
            LatLng newLoc = new LatLng(pos.getLatitude(), pos.getLongitude());
            try {
                // Nothing moves while the model has no azimuth.
                if (model.getAzimuth() != null) {
                    // Without hardware acceleration the camera jumps straight to the position with
                    // tilt 0 and the azimuth as bearing, so the map turns with the heading; with
                    // it, the camera animates to the position at the current zoom.
                    if (!Settings.canEnableHardwareAcceleration()) {
                        CameraPosition oldPos = _map.getCameraPosition();
                        CameraPosition cameraPosition = new CameraPosition(newLoc, getZOOM(), 0f,model.getAzimuth().floatValue());
                        CameraPosition newPos = CameraPosition.builder(oldPos).bearing(model.getAzimuth().intValue()).build();
                        _map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    } else
                        setCurrentPosition(newLoc);
                }
            } catch (UnInitializedProperty exc) {
                // Errors are only logged, so a failed update leaves the camera where it was and
                // the caller never sees the exception.
                Log.d("UnInitializedProperty", exc.getMessage() != null ? exc.getMessage() : "Unknow Exception");
            } catch (Exception exc) {
                Log.d("onModelChanged", exc.getMessage() != null ? exc.getMessage() : "Unknow Exception");
            }

        }else  if (what == ModelChangeObservable.WhatHasChanged.MageticPosition ) {
            // Handled just like a position change, so heading updates also re-centre the map.
            FinderModel model = (FinderModel) modelChangeObservable;
            Position pos = model.getPosition();
            LatLng newLoc = new LatLng(pos.getLatitude(), pos.getLongitude());
            try {
                if (model.getAzimuth() != null) {
                    if (!Settings.canEnableHardwareAcceleration()) {
                        CameraPosition oldPos = _map.getCameraPosition();
                        CameraPosition cameraPosition = new CameraPosition(newLoc, getZOOM(), 0f,model.getAzimuth().floatValue());
                        CameraPosition newPos = CameraPosition.builder(oldPos).bearing(model.getAzimuth().intValue()).build();
                        _map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    } else
                        setCurrentPosition(newLoc);
                }
            } catch (UnInitializedProperty exc) {
                Log.d("UnInitializedProperty", exc.getMessage() != null ? exc.getMessage() : "Unknown Exception");
            } catch (Exception exc) {
                Log.d("onModelChanged", exc.getMessage() != null ? exc.getMessage() : "Unknown Exception");
            }

        }

    }

    //endregion


    public int getZOOM() {
        return ZOOM;
    }

    public void setZOOM(int ZOOM) {
        this.ZOOM = ZOOM;
        // With no parent the zoom is only stored and applies at the next camera move.
        CompassView cv = (CompassView) getParent();
        if (cv != null) {
            // Replaying a position change with the compass's model moves the camera at once.
            onModelChanged(cv._model, ModelChangeObservable.WhatHasChanged.Position);
        }
    }
}
