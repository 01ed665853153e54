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
 * Quarter dial with the selected satellite's elevation, seen from the side: from the lower left
 * corner a horizon line to the right and a quarter circle up to the zenith, a sector from the
 * horizon up to the elevation, a needle on it and the value in degrees in the upper right corner.
 * Only horizon and quarter circle while the model has no satellite position.
 */
class SatElevationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        BaseSatFinderImageView(context, attrs, defStyle) {

    private var _model: SatFinderViewModel? = null

    /**
     * The view reads the satellite position from the model on each draw.
     */
    fun setModel(model: SatFinderViewModel) {
        _model = model
        this.invalidate()
    }

    /**
     * The dial's centre is the lower left corner and its radius the shorter side, each inset by
     * the stroke width.
     */
    override fun updateSize(width: Int, height: Int) {
        super.updateSize(width, height)
        val inset = getDefaultStrokeWidth()
        this._center.x = inset
        this._center.y = height - inset
        this._radius = (Math.min(width, height) - 2 * inset).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = this.getPaintContext()
        val cx = _center.x.toFloat()
        val cy = _center.y.toFloat()
        val oval = RectF(cx - this._radius, cy - this._radius, cx + this._radius, cy + this._radius)
        canvas.drawLine(cx, cy, cx + this._radius, cy, paint)
        canvas.drawArc(oval, 270f, 90f, false, paint)

        val elevation = _model?.getSatellitePosition()?.getElevation() ?: return
        val lines = resources.getColor(R.color.lines, null)
        // Below the horizon the sector and needle stay on the horizon; the text shows the value.
        val shown = Math.min(Math.max(elevation, 0.0), 90.0)

        // Canvas angles run clockwise from 3 o'clock, so "up by e" is the sweep from -e to 0.
        val sector = this.getPaintContext()
        sector.color = lines
        sector.alpha = 80
        sector.style = Paint.Style.FILL
        canvas.drawArc(oval, -shown.toFloat(), shown.toFloat(), true, sector)

        val needle = this.getPaintContext()
        needle.color = lines
        val end = this.getPointWithRadius(this._radius, Math.toRadians(90.0 - shown))
        canvas.drawLine(cx, cy, end.x.toFloat(), end.y.toFloat(), needle)

        drawValue(canvas, String.format("%.0f°", elevation))
    }

    /**
     * The upper right corner lies outside the quarter circle.
     */
    private fun drawValue(canvas: Canvas, text: String) {
        val paint = this.getPaintContext()
        paint.style = Paint.Style.FILL
        paint.textSize = resources.getInteger(R.integer.C_FontSizeMedium).toFloat()
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val inset = getDefaultStrokeWidth()
        canvas.drawText(text, width - bounds.width() - inset.toFloat(), bounds.height() + inset.toFloat(), paint)
    }
}
