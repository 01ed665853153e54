package de.renbedex.satellitefinder.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.model.SatFinderViewModel
import de.renbedex.satellitefinder.views.base.BaseSatFinderImageView

/**
 * Small dial with the selected satellite's azimuth: a ring with a tick at north, a sector from
 * north clockwise to the azimuth, a needle on the azimuth and the value in degrees in the middle.
 * Only ring and tick while the model has no satellite position (no fix or no satellite).
 */
class SatAzimuthViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        BaseSatFinderImageView(context, attrs, defStyle) {

    private var _model: SatFinderViewModel? = null

    /**
     * The view reads the satellite position from the model on each draw.
     */
    fun setModel(model: SatFinderViewModel) {
        _model = model
        this.invalidate()
    }

    override fun updateSize(width: Int, height: Int) {
        super.updateSize(width, height)
        // Keeps the whole stroke inside the view.
        this._radius = this._radius - getDefaultStrokeWidth()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = this.getPaintContext()
        canvas.drawCircle(_center.x.toFloat(), _center.y.toFloat(), this._radius, paint)
        val tick = this.getPointWithRadius(this._radius - resources.getInteger(R.integer.C_45_DegreeLen) / 2f, 0.0)
        val top = this.getPointWithRadius(this._radius, 0.0)
        canvas.drawLine(tick.x.toFloat(), tick.y.toFloat(), top.x.toFloat(), top.y.toFloat(), paint)

        val azimuth = _model?.getSatellitePosition()?.getAzimut() ?: return
        val lines = resources.getColor(R.color.lines, null)

        // Canvas angles start at 3 o'clock, so north is 270°.
        val sector = this.getPaintContext()
        sector.color = lines
        sector.alpha = 80
        sector.style = Paint.Style.FILL
        val oval = RectF(_center.x - this._radius, _center.y - this._radius, _center.x + this._radius, _center.y + this._radius)
        canvas.drawArc(oval, 270f, azimuth.toFloat(), true, sector)

        val needle = this.getPaintContext()
        needle.color = lines
        val end = this.getPointWithRadius(this._radius, Math.toRadians(azimuth))
        canvas.drawLine(_center.x.toFloat(), _center.y.toFloat(), end.x.toFloat(), end.y.toFloat(), needle)

        drawValue(canvas, String.format("%.0f°", azimuth))
    }

    private fun drawValue(canvas: Canvas, text: String) {
        val paint = this.getPaintContext()
        paint.style = Paint.Style.FILL
        paint.textSize = resources.getInteger(R.integer.C_FontSizeMedium).toFloat()
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        canvas.drawText(text, _center.x - bounds.width() / 2f, _center.y + bounds.height() / 2f, paint)
    }
}
