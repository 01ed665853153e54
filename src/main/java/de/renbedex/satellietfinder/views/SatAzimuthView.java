/*
 * Draws the selected satellite's direction marker over the compass and rotates the whole view to
 * the satellite's azimuth. The marker is a bitmap near the top edge plus a dashed line running
 * outward from near the centre. Satellite changes from the model show or hide the marker and set
 * its rotation; position changes only update the rotation. The owning CompassView is taken from
 * the parent on attach and supplies the line's length; zoom, clamped to 0..1, moves the bitmap
 * toward the centre. Touches are forwarded to the compass's map view.
 */
package de.renbedex.satellietfinder.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import de.renbedex.satellietfinder.globals.Settings;
import de.renbedex.satellietfinder.models.FinderModel;
import de.renbedex.satellietfinder.models.IModelChangeListener;
import de.renbedex.satellietfinder.models.ModelChangeObservable;

public class SatAzimuthView extends ImageView implements IModelChangeListener {
    /**
     * How far the bitmap sits from the centre, from 0 to 1; 1 puts it at the top edge.
     */
    float _zoom=1f;
    CompassView _compassView;
    public SatAzimuthView(Context context) {
        super(context);
    }

    public SatAzimuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SatAzimuthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SatAzimuthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public void setAzimut(Integer azimut)
    {
        // Rotation is around the view's pivot, by default its centre, so the bitmap and the line
        // swing around the middle of the compass.
        setRotation(azimut);
    }

    @Override
    public void onModelChanged(ModelChangeObservable modelChangeObservable, ModelChangeObservable.WhatHasChanged what) {

        if ( what == ModelChangeObservable.WhatHasChanged.Satellite && modelChangeObservable instanceof FinderModel)
        {
            FinderModel model = (FinderModel) modelChangeObservable;
            // A cleared selection hides the marker instead of rotating it.
            if( model.getSatellite() !=null ) {
                setVisibility(View.VISIBLE);
                setAzimut(model.getSatelliteAzimut());
            }
            else
                setVisibility(View.INVISIBLE);
        }
        else
        if ( what == ModelChangeObservable.WhatHasChanged.Position && modelChangeObservable instanceof FinderModel)
        {
            FinderModel model = (FinderModel) modelChangeObservable;
            // Position changes leave visibility alone, so a hidden marker stays hidden.
            setAzimut(model.getSatelliteAzimut());
        }


    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("AzimutView", "onTouchEvent: ");
        if( getParent() instanceof  CompassView)
        {
            if(((CompassView)getParent()).getMapView() != null )
                return (( CompassView)getParent()).getMapView().onTouchEvent(event);
            else
                return super.onTouchEvent(event);
        }
        else
            return super.onTouchEvent(event);

    }
    /**
     * A new Paint is built on each draw: a 2 px stroke in the configured text colour, fully
     * opaque.
     */
    Paint getPaint() {
        Paint borderPaint = new Paint();
        borderPaint.setColor(Settings.getTextColor());
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setAlpha(255);
        return borderPaint;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if( getParent() instanceof  CompassView)
        {
            // Only a CompassView parent is kept; otherwise _compassView stays null and the dashed
            // line is never drawn.
            _compassView = (CompassView)getParent();
        }
    }


    private void drawAzimitSat(Canvas canvas)
    {
        // The bitmap is decoded from resources on every draw.
        Bitmap picture = BitmapFactory.decodeResource(getResources(), Settings.getAzimutBitmapRessourceID());
        int bitmapWidth = picture.getWidth();
        // getHeight()/2 is integer division done before the float zoom applies: with height 800,
        // top is 5 at zoom 1, 205 at zoom 0.5 and 405 at zoom 0.
        double top = getHeight() / 2 - getHeight() /2 * getZoom()   + 5;
        canvas.drawBitmap(picture, getWidth() /2 - bitmapWidth / 2 , (int) top, null);
    }
    public float getZoom() {
        return _zoom;
    }

    public void setZoom(float zoom) {
        // Values outside 0..1 are clamped, so 1.5 becomes 1 and -0.2 becomes 0. NaN fails every
        // comparison, so the previous zoom is kept.
        if (!(zoom <= 1f && zoom >= 0f)) {
            if (zoom > 1f)
                _zoom = 1f;
            else if (zoom < 0f)
                _zoom = 0f;
        } else
            _zoom = zoom;
        updateSize();
        invalidate();
    }
    private void updateSize()
    {
    }

    private void  drawAzimutLine(Canvas canvas)
    {
        if(_compassView != null) {
            Paint paint = getPaint();
            DashPathEffect pe = new DashPathEffect(new float[]{10, 5}, 0);
            paint.setPathEffect(pe);
            Point start = new Point();
            start.x = getWidth() / 2;
            // The dashes (10 px on, 5 px off) start 60 px above the centre and run up to the
            // compass radius above it. With height 800 and radius 300 they go from y=340 to y=100.
            start.y = getHeight() / 2 - 60;
            Point end = new Point();
            end.x = start.x;
            end.y = getHeight() / 2 -_compassView.getRadius().intValue();
            Path myPath = new Path();
            myPath.moveTo(start.x, start.y);
            myPath.lineTo(end.x,end.y);
            canvas.drawPath(myPath,paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The bitmap is drawn first and then the line, so the line lies on top where they overlap.
        super.onDraw(canvas);
        drawAzimitSat(canvas);
        drawAzimutLine(canvas);
    }
}
