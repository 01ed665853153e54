// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services and
// renders map tiles: a plain replacement that lets the project's code run.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * The view that shows a map: no tiles, only one solid colour per map type (dark for satellite and
 * hybrid, light for the others). A tap clicks the map at the camera target; a pinch zooms it,
 * unless the map's gestures are turned off.
 */
public class MapView extends FrameLayout {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final GoogleMap map = new GoogleMap(this);
    private ScaleGestureDetector pinch;
    private GestureDetector taps;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        pinch = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (!map.getUiSettings().zoomGesturesEnabled) return false;
                map.gestureStarted();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Twice the finger distance is one zoom level more.
                map.gestureZoomBy((float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                map.gestureEnded();
            }
        });
        taps = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.click();
                return true;
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) { }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }

    /** Hands the map to the callback on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        mainThread.post(() -> callback.onMapReady(map));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(colourOf(map.getMapType()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }

    private static int colourOf(int mapType) {
        switch (mapType) {
            case GoogleMap.MAP_TYPE_NORMAL: return 0xFFEDE8DC;
            case GoogleMap.MAP_TYPE_SATELLITE: return 0xFF2F3F2A;
            case GoogleMap.MAP_TYPE_HYBRID: return 0xFF243240;
            default: return 0xFFF5F5F5;
        }
    }
}
