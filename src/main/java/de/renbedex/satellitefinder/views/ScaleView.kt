/*
 * Draws a compass-style dial over the image: a ring with ticks every two degrees, a cross of four
 * lines through the center, 16 named labels outside the ring and numeric degree labels inside it.
 * updateSize first lets the base compute center and radius, then shrinks the radius and derives
 * the inner radius that the inner labels use. onDraw draws in a fixed order, so text is painted
 * over ticks and lines. Lengths and font sizes are read from integer resources on every access.
 */
package de.renbedex.satellitefinder.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Pair
import de.renbedex.satellitefinder.R
import de.renbedex.satellitefinder.views.base.BaseSatFinderImageView

open class ScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        BaseSatFinderImageView(context, attrs, defStyle) {
    /**
     * Inner edge of the long ticks; 0 until updateSize has run.
     */
    protected var _innerRadius: Float = 0f

    /**
     * Ring radius and the radius where the degree labels start, for the older version's compass.
     */
    val radius: Float
        get() = _radius

    val innerRadius: Float
        get() = _innerRadius

    /**
     * Length of the long ticks at multiples of 10 degrees; it also sets the inner radius and how
     * far the cross lines stop short of the ring.
     */
    protected val len45Degree: Int
        get() {
            return this.resources.getInteger(R.integer.C_45_DegreeLen)
        }

    protected val lenDegree: Int
        get() {
            return this.resources.getInteger(R.integer.C_DegreeLen)
        }

    protected val fontSize: Int
        get() {
            return this.resources.getInteger(R.integer.C_FontSize)
        }

    protected val mediumFontSize: Int
        get() {
            return this.resources.getInteger(R.integer.C_FontSizeMedium)
        }

    protected val smallFontSize: Int
        get() {
            return this.resources.getInteger(R.integer.C_FontSizeSmall)
        }

    protected val textAbstand: Int
        get() {
            return this.resources.getInteger(R.integer.C_TextAbstand)
        }

    private val orientationLinesInnerOffest: Float
        get() {
            return this.resources.getInteger(R.integer.orientationLinesInnerOffest).toFloat()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.drawScale(canvas)
        this.drawOrientationLines(canvas)
        this.drawScaleText(canvas)
    }

    override fun updateSize(width: Int, height: Int) {
        super.updateSize(width, height)
        // The base call has just reset _radius, so the offset is subtracted once per call and
        // never accumulates. Example: 300 from the base with an offset of 20 gives 280, and a long
        // tick of 30 then gives an inner radius of 250.
        this._radius = this._radius - getRadiusOffset()
        this._innerRadius = this._radius - len45Degree
    }

    /**
     * Reruns the geometry with the current view size, so a new zoom takes effect without a size
     * change.
     */
    protected fun updateSize() {
        this.updateSize(this.width, this.height)
    }

    private fun getLineLength(atAngle: Int): Int {
        // Example: 20 gives the long length and 22 the short one.
        return if (atAngle % 10 == 0) this.len45Degree else this.lenDegree
    }

    /**
     * Each of the four segments runs from three long-tick lengths inside the ring to
     * orientationLinesInnerOffest from the center. A negative radius moves the point to the
     * opposite side, so angle 0 with a negative radius is the bottom arm and PI/2 with a negative
     * radius is the left arm.
     */
    open fun drawOrientationLines(canvas: Canvas?) {
        val paint = this.getPaintContext()
        var p0 = this.getPointWithRadius(_radius * -1f + len45Degree * 3f, 0.0)
        var p1 = this.getPointWithRadius(this.orientationLinesInnerOffest * -1f, 0.0)
        canvas?.drawLine(p0.x.toFloat(), p0.y.toFloat(), p1.x.toFloat(), p1.y.toFloat(), paint)

        p0 = this.getPointWithRadius(this._radius - len45Degree * 3f, 0.0)
        p1 = this.getPointWithRadius(this.orientationLinesInnerOffest, 0.0)
        canvas?.drawLine(p0.x.toFloat(), p0.y.toFloat(), p1.x.toFloat(), p1.y.toFloat(), paint)

        p0 = this.getPointWithRadius(_radius * -1f + len45Degree * 3f, Math.PI / 2)
        p1 = this.getPointWithRadius(this.orientationLinesInnerOffest * -1f, Math.PI / 2)
        canvas?.drawLine(p0.x.toFloat(), p0.y.toFloat(), p1.x.toFloat(), p1.y.toFloat(), paint)

        p0 = this.getPointWithRadius(this.orientationLinesInnerOffest, Math.PI / 2)
        p1 = this.getPointWithRadius(this._radius - len45Degree * 3f, Math.PI / 2)
        canvas?.drawLine(p0.x.toFloat(), p0.y.toFloat(), p1.x.toFloat(), p1.y.toFloat(), paint)

    }

    open fun drawScaleText(canvas: Canvas?) {
        val ctx = this.context
        val res = ctx.resources

        // Entries are spaced 22.5 degrees apart from angle 0: multiples of 90 degrees get the
        // large font, the other multiples of 45 the medium font, and the rest the small font.
        val names : Array<Pair<String, Int>> = arrayOf(
                (Pair(res.getString(R.string.N), this.fontSize)),
                (Pair(res.getString(R.string.NNO), this.smallFontSize)),
                (Pair(res.getString(R.string.NO), this.mediumFontSize)),
                (Pair(res.getString(R.string.ONO), this.smallFontSize)),
                (Pair(res.getString(R.string.O), this.fontSize)),
                (Pair(res.getString(R.string.OSO), this.smallFontSize)),
                (Pair(res.getString(R.string.SO), this.mediumFontSize)),
                (Pair(res.getString(R.string.SSO), this.smallFontSize)),
                (Pair(res.getString(R.string.S), this.fontSize)),
                (Pair(res.getString(R.string.SSW), this.smallFontSize)),
                (Pair(res.getString(R.string.SW), this.mediumFontSize)),
                (Pair(res.getString(R.string.WSW), this.smallFontSize)),
                (Pair(res.getString(R.string.W), this.fontSize)),
                (Pair(res.getString(R.string.WNW), this.smallFontSize)),
                (Pair(res.getString(R.string.NW), this.mediumFontSize)),
                (Pair(res.getString(R.string.NNW), this.smallFontSize)))


        for (i in 0..15) {
            val dir = names[i]
            this.drawTextWithRadiusOnAngle(canvas!!, dir.first, this._radius + this.textAbstand, (22.5 * i), dir.second, false)
        }

        // Draws 0 to 340 in steps of 20, so nothing is drawn over the 0 label at 360.
        for (i in 0..17) {
            val angle = 20 * i
            val formatted = String.format("%.0f", angle.toDouble())
            this.drawTextWithRadiusOnAngle(canvas, formatted, this._innerRadius - this.textAbstand, angle.toDouble(), this.mediumFontSize, true)
        }
    }

    /**
     * Lays the text out upright above the center and horizontally centered. It then rotates the
     * canvas clockwise by angle degrees around the center, and save/restore keeps that rotation
     * from leaking into later drawing. With innen false the baseline lies on the radius, so the
     * text sits outside the circle; with innen true the baseline moves inward by the text height,
     * so the text hangs toward the center.
     */
    private fun drawTextWithRadiusOnAngle(canvas: Canvas?, text: String, radius: Float, angle: Double, fontSize: Int, innen: Boolean) {
        val paint = this.getPaintContext()
        val typeface = Typeface.create("Helvetica", Typeface.NORMAL)
        paint.typeface = typeface
        paint.textSize = fontSize.toFloat()
        paint.style = Paint.Style.FILL

        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        val x = this._center.x.toFloat() - (bounds.width().toFloat() / 2f)
        val y: Float
        if (innen) {
            y = this._center.y - radius + bounds.height().toFloat()
        } else {
            y = this._center.y.toFloat() - radius
        }

        canvas?.save()
        canvas?.rotate(angle.toFloat(), this._center.x.toFloat(), this._center.y.toFloat())
        canvas?.drawText(text, x, y, paint)
        canvas?.restore()
    }

    open fun drawScale(canvas: Canvas?) {
        val paint = this.getPaintContext()

        // Only even angles get a tick, 181 lines in all, each running inward from the ring by its
        // tick length.
        for (i in 0..360) {
            if (i % 2 == 0) {
                // Radians, because getPointWithRadius takes radians and puts angle 0 straight up.
                val bogen = i * Math.PI / 180.0

                val lineLength = this.getLineLength(i)

                val p1 = this.getPointWithRadius(this._radius, bogen)
                val p0 = this.getPointWithRadius(this._radius - lineLength, bogen)

                canvas?.drawLine(p0.x.toFloat(), p0.y.toFloat(), p1.x.toFloat(), p1.y.toFloat(), paint)
            }
        }

        canvas?.drawCircle(_center.x.toFloat(), _center.y.toFloat(), this._radius, paint)
    }
}
