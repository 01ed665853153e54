package de.renbedex.satellitefinder.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.views.base.BaseSatFinderImageView

/**
 * Shows where the chosen satellite stands against the camera picture. The middle of the view is
 * where the camera looks, the device's pitch; a scale at the left edge marks every 10° of
 * elevation, and a line across the picture marks the satellite's elevation: what the picture shows
 * above that line in the satellite's direction stands in the way of the signal.
 * Nothing before the first rotation reading, only the scale while there is no satellite position.
 */
class ObstacleDetectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseSatFinderImageView(context, attrs, defStyle) {

    private var model: SatFinderViewModel? = null

    init {
        // Drawn over a photo, like the scale over the hybrid map.
        scaleTextColor = resources.getColor(R.color.scaleTextColorHybridView, null)
    }

    /**
     * The view reads the rotation and the satellite position from the model on each draw.
     */
    fun setModel(model: SatFinderViewModel) {
        this.model = model
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pitch = model?.rotation?.value?.first?.toDouble() ?: return
        drawScale(canvas, pitch)

        val elevation = model?.getSatellitePosition()?.getElevation() ?: return
        val y = elevationY(elevation, pitch, height)
        val line = getPaintContext()
        line.color = resources.getColor(R.color.lines, null)
        line.strokeWidth = 2f * resources.getInteger(R.integer.obstaceScaleLineStrokeWidth)
        canvas.drawLine(0f, y, width.toFloat(), y, line)

        val text = getTextPaint()
        text.color = line.color
        val value = String.format("%.0f°", elevation)
        canvas.drawText(value, width - text.measureText(value) - getDefaultStrokeWidth(), y - line.strokeWidth, text)
    }

    /**
     * Ticks of obstacleScaleLineLength at each multiple of 10° within the picture, with their value.
     */
    private fun drawScale(canvas: Canvas, pitch: Double) {
        val tick = getPaintContext()
        tick.strokeWidth = resources.getInteger(R.integer.obstaceScaleLineStrokeWidth).toFloat()
        val length = resources.getInteger(R.integer.obstacleScaleLineLength).toFloat()
        val text = getTextPaint()
        var degree = Math.ceil((pitch - FIELD_OF_VIEW / 2) / 10) * 10
        while (degree <= pitch + FIELD_OF_VIEW / 2) {
            val y = elevationY(degree, pitch, height)
            canvas.drawLine(0f, y, length, y, tick)
            canvas.drawText(String.format("%.0f°", degree), length + getDefaultStrokeWidth(), y + text.textSize / 2, text)
            degree += 10
        }
    }

    private fun getTextPaint(): Paint {
        val paint = getPaintContext()
        paint.style = Paint.Style.FILL
        paint.textSize = resources.getInteger(R.integer.C_FontSizeMedium).toFloat()
        return paint
    }

    companion object {
        /**
         * Degrees of elevation the view's height covers: about the upright picture of a phone's
         * back camera.
         */
        const val FIELD_OF_VIEW = 60.0

        /**
         * Height in a view of the given height at which an elevation appears while the device is
         * tilted up by pitch: the middle when both are equal, higher the more the elevation
         * exceeds the pitch, height / FIELD_OF_VIEW pixels a degree.
         */
        fun elevationY(elevation: Double, pitch: Double, height: Int): Float =
            (height / 2.0 - (elevation - pitch) * height / FIELD_OF_VIEW).toFloat()
    }
}
