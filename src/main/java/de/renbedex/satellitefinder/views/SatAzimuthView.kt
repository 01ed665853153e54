package de.renbedex.satellitefinder.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.views.base.BaseSatFinderImageView

/**
 * The compass's satellite marker: a marker image just inside the dial ring at 12 o'clock and a
 * dashed line from the middle up to it. The fragment turns the whole view to the satellite
 * azimuth (rotation about the view centre), so marker and line point along it.
 */
class SatAzimuthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        BaseSatFinderImageView(context, attrs, defStyle) {

    private var _satImage: Drawable? = this.context.getDrawable(this.imageFor(R.integer.azimutSatImageNormalMap))

    /**
     * resId names an integer resource (R.integer.azimutSatImageNormalMap or
     * azimutSatImageHybridMap) whose value picks the marker: 1 the white one for the hybrid map,
     * any other value the dark one.
     */
    fun setAzimuthSatImage(resId: Int) {
        _satImage = this.context.getDrawable(this.imageFor(resId))
        this.invalidate()
    }

    private fun imageFor(resId: Int): Int {
        return if (this.resources.getInteger(resId) == 1) R.drawable.icons8_signalsendender_satellit_white_48 else R.drawable.satellite_azimuth
    }

    override fun updateSize(width: Int, height: Int) {
        super.updateSize(width, height)
        // The same ring as ScaleView's, which fills the same compass.
        this._radius = this._radius - getRadiusOffset()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.drawAzimuthLine(canvas)
        this.drawSatImage(canvas)
    }

    /**
     * Starts a third of the radius out, leaving the centre image free.
     */
    private fun drawAzimuthLine(canvas: Canvas) {
        val paint = this.getPaintContext()
        paint.pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        val p0 = this.getPointWithRadius(this._radius / 3f, 0.0)
        val p1 = this.getPointWithRadius(this._radius, 0.0)
        canvas.drawLine(p0.x.toFloat(), p0.y.toFloat(), p1.x.toFloat(), p1.y.toFloat(), paint)
    }

    private fun drawSatImage(canvas: Canvas) {
        val image = _satImage ?: return
        val w = image.intrinsicWidth
        val h = image.intrinsicHeight
        // The image's top edge touches the ring.
        val top = this.getPointWithRadius(this._radius, 0.0)
        image.setBounds(top.x - w / 2, top.y, top.x - w / 2 + w, top.y + h)
        image.draw(canvas)
    }
}
