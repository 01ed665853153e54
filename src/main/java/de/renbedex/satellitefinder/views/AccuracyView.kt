/*
 * Shows how reliable the current reading is as a translucent blue wedge at the top of the view,
 * wider for worse accuracy. onAccuracyChanged maps each Accuracy level to a sweep angle and a
 * visibility, then requests a redraw. onDraw then paints the wedge over the base image.
 */
package de.renbedex.satellitefinder.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import de.renbedex.satellietfinder.globals.Accuracy
import de.renbedex.satellitefinder.events.OnAccuracyChanged
import de.renbedex.satellitefinder.views.base.BaseSatFinderImageView

/**
 * Zeigt die Genauigkeit als Kreissegment an; je ungenauer, desto breiter das Segment.
 */
class AccuracyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): BaseSatFinderImageView(context, attrs, defStyle),
    OnAccuracyChanged {

    private val TAG = "SatFinder_AccuracyView"
    /**
     * Sweep of the wedge in degrees, 10 until the first accuracy update arrives.
     */
    private var _angle = 10

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawArc(canvas)
    }

    override fun getPaintContext(): Paint {
        val paint = super.getPaintContext()
        paint.setARGB(80,0,0,255)
        paint.style = Paint.Style.FILL_AND_STROKE
        return  paint
    }

    override fun onAccuracyChanged(newAccuracy: Accuracy) {
        Log.d(TAG, "onAccuracyChanged: ${newAccuracy}")

        when (newAccuracy){
            Accuracy.UNRELIABLE ->{
                _angle = 270
                visibility = View.VISIBLE
            }
            Accuracy.ACCURACY_LOW ->{
                _angle = 180
                visibility = View.VISIBLE
            }
            Accuracy.ACCURACY_MEDIUM ->{
                _angle = 90
                visibility = View.VISIBLE
            }
            Accuracy.ACCURACY_HIGH ->{
                _angle = 16
                visibility = View.VISIBLE
            }
            Accuracy.NO_CONTACT ->{
                _angle = 0
                visibility = View.INVISIBLE
            }
        }
        invalidate()
    }

    private fun drawArc(canvas: Canvas?) {
        val paint = getPaintContext()
        // Android measures arc angles clockwise from three o'clock, so 270 points straight up.
        // Starting half the sweep earlier centres the wedge there: a sweep of 16 starts at 262 and
        // ends at 278. useCenter true draws a pie slice.
        canvas?.drawArc(_boundingRect, 270f - (_angle / 2), _angle.toFloat(), true, paint)
    }
}
