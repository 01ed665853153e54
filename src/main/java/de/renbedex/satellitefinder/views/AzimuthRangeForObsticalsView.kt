package de.renbedex.satellitefinder.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.views.base.BaseSatFinderImageView

/**
 * Anzeige des eingetragenen Azimutwinkels für Hindernisse.
 */
class AzimuthRangeForObsticalsView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseSatFinderImageView(context, attrs, defStyle) {

    private  val  TAG = "SatFinder_AzimuthRangeForObstaclesView"

    var model : SatFinderViewModel? = null

    /**
     * Fainter than AccuracyView's segment, alpha 30 of 255, so it can sit underneath it.
     */
    override fun getPaintContext(): Paint {
        val paint = super.getPaintContext()
        paint.setARGB(30,0,0,255)
        paint.style = Paint.Style.FILL_AND_STROKE
        return  paint
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The camera looks the way of the rotation reading's yaw, which is stored negated.
        val heading = -(model?.rotation?.value?.third?.toDouble() ?: return)
        val azimuth = model?.getSatellitePosition()?.getAzimut() ?: return
        val left = azimuthX(azimuth - RANGE, heading, width)
        val right = azimuthX(azimuth + RANGE, heading, width)
        if (right > 0 && left < width)
            canvas.drawRect(left, 0f, right, height.toFloat(), getPaintContext())
    }

    companion object {
        /** Degrees of azimuth the view's width covers: the upright picture of a phone's back camera. */
        const val FIELD_OF_VIEW = 45.0

        /** Half the width of the marked range, in degrees either side of the satellite's azimuth. */
        const val RANGE = 5.0

        /**
         * Where an azimuth appears across a view of the given width while the camera looks toward
         * heading: the middle when both are equal, right of it for azimuths clockwise of the
         * heading, the shorter way round north.
         */
        fun azimuthX(azimuth: Double, heading: Double, width: Int): Float {
            val difference = ((azimuth - heading) % 360 + 540) % 360 - 180
            return (width / 2.0 + difference * width / FIELD_OF_VIEW).toFloat()
        }
    }


}
