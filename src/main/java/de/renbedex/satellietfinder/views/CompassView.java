/*
 * Hosts the map, scale and azimuth child views and relays model changes to them. init must run
 * after the children exist in the layout, since it looks them up by id; it also registers this
 * view with the model and hands the GoogleMap to the map view. Each model change goes to the map
 * view, while the azimuth view gets it only when the view is not blocked and is hidden otherwise.
 * Radius queries are answered by the scale view, and zoom is passed on to the scale and azimuth
 * views.
 */
package de.renbedex.satellietfinder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import de.renbedex.satellietfinder.R;
import de.renbedex.satellitefinder.Layouts.RoundedLayout;
import de.renbedex.satellitefinder.views.ScaleView;
import de.renbedex.satellietfinder.models.FinderModel;
import de.renbedex.satellietfinder.models.IModelChangeListener;
import de.renbedex.satellietfinder.models.ModelChangeObservable;

public class CompassView extends RoundedLayout implements IModelChangeListener {
    LatLng _currentPosition;
    private ScaleView _scaleView;
    private FinderMapView _mapView;
    SatAzimuthView _azimuthView = null;
    /**
     * Starts blocked, so the azimuth marker stays hidden until setIsBlocked(false).
     */
    private boolean _isBlocked= true;
    FinderModel _model;

    private boolean _bIsTouchInProgress=false;

    public void testInvalidate() {
    }

    //region Constructors

    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //endregion

    public void init(GoogleMap map, FinderModel model) {
        _model = model;
        model.registerModelCHangeListener(this);
        _mapView = findViewById(R.id.satFinderMapView);
        _scaleView = findViewById(R.id.scaleView);
        _azimuthView = findViewById(R.id.azimuthView);
        // getMapView returns the view just looked up, so the map is handed over only after the
        // lookup.
        getMapView().init(map);
    }


    public void setCurrentPosition(LatLng position) {

        getMapView().setCurrentPosition(position);
    }


    @Override
    public void onModelChanged(ModelChangeObservable modelChangeObservable, ModelChangeObservable.WhatHasChanged what) {


        // The map view hears every change, whether or not the view is blocked.
        getMapView().onModelChanged(_model, what);
        if( !getIsBlocked())
        {
            _azimuthView.onModelChanged(_model, what);
        }
        else
            _azimuthView.setVisibility(View.INVISIBLE);
    }


    public Float getRadius() {
        if (getScaleView() != null) {
            return getScaleView().getRadius();
        }
        // Without a scale view the radius is 0, so SatAzimuthView's dashed line then ends at the
        // view's centre.
        return 0f;
    }

    public Float getInnerRadius() {
        if (getScaleView() != null) {
            return getScaleView().getInnerRadius();
       }
        return 0f;
    }

    public FinderMapView getMapView() {
        return _mapView;
    }

    public ScaleView getScaleView() {
        return _scaleView;
    }

    public boolean getIsBlocked() {
        return _isBlocked;
    }
    public void setIsBlocked(boolean isBlocked) {
        _isBlocked = isBlocked;
        if(_azimuthView != null) {
            if (isBlocked)
                _azimuthView.setVisibility(View.INVISIBLE);
            else {
                // Unblocking shows the marker only when the model has a selected satellite;
                // otherwise its visibility is left as it was. Relies on _model, which init sets
                // together with _azimuthView.
                if (_model.getSatellite() != null)
                    _azimuthView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setZoom(float zoom) {
        super.setZoom(zoom);
        // Before init has found both children, only the layout's own zoom changes.
        if(_scaleView != null && _azimuthView != null)
        {
            _scaleView.setZoom(zoom);
            _azimuthView.setZoom(zoom);
            invalidate();
        }
    }

}
