/*
 * Image view that recognises single taps and hands every touch on to the compass's map view. A
 * GestureDetector, created by every constructor, watches all touches, and a confirmed single tap
 * asks the hosting SatFinderMainActivity to calibrate manually. The compass is looked up in the
 * parent ConstraintLayout on the first touch, and again on later touches until it is found.
 */
package de.renbedex.satellietfinder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.renbedex.satellietfinder.R;
import de.renbedex.satellietfinder.SatFinderMainActivity;
import de.renbedex.satellietfinder.globals.Accuracy;

public class HorizontalSatImageView extends ImageView {
    CompassView _compass;
    GestureDetector mGestureDetector;

    public HorizontalSatImageView(Context context) {
        super(context);
        create();
    }

    public HorizontalSatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        create();
    }

    public HorizontalSatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        create();
    }

    public HorizontalSatImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        create();
    }

    void init() {
        ConstraintLayout layout = (ConstraintLayout) getParent();
        if (layout != null) {
            // Looks for the compass by id among the layout's descendants; if none is found it
            // stays null and the next touch tries again.
            _compass = layout.findViewById(R.id.comapssView);
        }
    }

    void create() {
        mGestureDetector = new GestureDetector(this.getContext(), new Android_Gesture_Detector(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("HorizontalSatImageView", "onTouchEvent: ");
        // The detector sees each event first, so taps are still recognised even though the map
        // view decides the return value.
        mGestureDetector.onTouchEvent(event);
        if (_compass == null)
            init();
        // The map view's result is returned, so a pinch on the image reaches the map view's pinch
        // detector when it has one.
        if (_compass != null && _compass.getMapView() != null)
            return _compass.getMapView().onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    class Android_Gesture_Detector extends GestureDetector.SimpleOnGestureListener {
        int iTestStep = 0;
        View _view;

        Android_Gesture_Detector(View imageview) {
            _view = imageview;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps are ignored unless the context is the main activity itself.
            if (getContext() instanceof SatFinderMainActivity) {
                SatFinderMainActivity mainActivity = (SatFinderMainActivity) getContext();
                if (mainActivity != null && _view != null) {
                    mainActivity.onManualCalibrate(_view);
                }
            }


            return super.onSingleTapConfirmed(e);
        }

        /**
         * Steps the model's accuracy on successive calls: low, medium, low, high, then back to the
         * first step.
         */
        private void test(SatFinderMainActivity mainActivity) {
            if (iTestStep == 0) {
                mainActivity.getModel().onAccuracyChanged(null, Accuracy.ACCURACY_LOW.toInt());
                iTestStep++;
            } else if (iTestStep == 1) {
                mainActivity.getModel().onAccuracyChanged(null, Accuracy.ACCURACY_MEDIUM.toInt());
                iTestStep++;
            } else if (iTestStep == 2) {
                mainActivity.getModel().onAccuracyChanged(null, Accuracy.ACCURACY_LOW.toInt());
                iTestStep++;
            } else if (iTestStep == 3) {
                mainActivity.getModel().onAccuracyChanged(null, Accuracy.ACCURACY_HIGH.toInt());
                iTestStep = 0;

            }
        }
    }
}
