/*
 * Keeps the dial geometry that subclasses draw with. Every size change computes a zoomed bounding
 * rect, its centered midpoint and a radius. It also provides a polar-to-screen point helper and a
 * fresh stroke paint in the current color.
 */
package de.renbedex.satellitefinder.views.base

import android.content.Context
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import de.renbedex.satellitefinder.R

open class BaseSatFinderImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ImageView(context, attrs, defStyle) {
    protected var _radius: Float = 0f
    var zoom: Float = 1f
    protected val _boundingRect = RectF(0f, 0f, 1f, 1f)
    protected val _center = Point()

    /**
     * Setting a color schedules a redraw, and every later Paint from getPaintContext uses the new
     * color.
     */
    var scaleTextColor = this.resources.getColor(R.color.scaleTextColorNormalView, null)
        set(newValue) {
            this.invalidate()
            field = newValue
        }

    open fun getDefaultStrokeWidth(): Int {
        return this.resources.getInteger(R.integer.STROKE_WIDTH)
    }

    protected fun getRadiusOffset(): Int {
        return this.resources.getInteger(R.integer.RADIUS_OFFSET)
    }

    /**
     * Each call returns a new Paint, so a caller can switch it to fill without affecting other
     * drawing.
     */
    open fun getPaintContext(): Paint {
        val paint = Paint()
        paint.color = this.scaleTextColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = this.getDefaultStrokeWidth().toFloat()
        paint.alpha = 255
        return paint
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.updateSize(w, h)
    }

    /**
     * Example: a 400x300 view at zoom 0.5 gives a 200x150 rect, offsets 100 and 75, center
     * (200,150) and radius 75. A zoom above 1 makes the offsets negative and still keeps the
     * center in the middle of the view.
     */
    protected open fun updateSize(width: Int, height: Int) {
        val zoom = this.zoom
        val w = (width.toFloat() * zoom).toInt()
        val h = (height.toFloat() * zoom).toInt()
        val halfw = (width - w) / 2
        val halfh = (height - h) / 2
        this._boundingRect.left = 0f
        this._boundingRect.top = 0f
        this._boundingRect.right = w.toFloat()
        this._boundingRect.bottom = h.toFloat()
        this._center.x = this._boundingRect.centerX().toInt() + halfw
        this._center.y = this._boundingRect.centerY().toInt() + halfh
        this._radius = Math.min(this._boundingRect.height(), this._boundingRect.width()) / 2
    }

    /**
     * Angle is in radians, clockwise from straight up, and results are truncated to whole pixels.
     * Example: center (200,200) with radius 100 gives (200,100) at angle 0 and (300,200) at PI/2.
     */
    protected fun getPointWithRadius(radius: Double, angle: Double): Point {
        val point = Point()
        point.x = (this._center.x.toDouble() + Math.sin(angle) * radius).toInt()
        point.y = (this._center.y.toDouble() - radius * Math.cos(angle)).toInt()
        return point
    }

    protected fun getPointWithRadius(radius: Float, angle: Double): Point {
        return this.getPointWithRadius(radius.toDouble(), angle)
    }
}
